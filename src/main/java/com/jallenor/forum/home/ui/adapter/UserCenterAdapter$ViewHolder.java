package com.jallenor.forum.home.ui.adapter;

/**
 * Empty type with no fields or methods, which UserCenterAdapter$ViewHolder_ViewBinding takes as
 * its target.
 */
class UserCenterAdapter$ViewHolder {
}
