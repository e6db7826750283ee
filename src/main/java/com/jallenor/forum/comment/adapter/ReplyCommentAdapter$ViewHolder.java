/*
 * Empty package-private class serving as the holder type that
 * ReplyCommentAdapter$ViewHolder_ViewBinding accepts.
 */
package com.jallenor.forum.comment.adapter;

class ReplyCommentAdapter$ViewHolder {}
