/*
 * Declares an empty holder class for rows of the political-articles list.
 */
package com.jallenor.forum.home.ui.adapter;

class HomePoliticalAdapter$ViewHolderItem {
}
