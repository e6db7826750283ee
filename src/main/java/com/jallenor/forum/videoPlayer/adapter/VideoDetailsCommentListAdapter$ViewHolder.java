/*
 * Empty class, used as the holder type of the neighbouring binding class.
 */
package com.jallenor.forum.videoPlayer.adapter;

public class VideoDetailsCommentListAdapter$ViewHolder {}
