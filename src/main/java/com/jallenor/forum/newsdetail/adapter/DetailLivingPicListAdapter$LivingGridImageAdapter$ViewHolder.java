/*
 * Declares a package-private class in the adapter package whose body is empty.
 */
package com.jallenor.forum.newsdetail.adapter;

class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder {}
