package com.jallenor.forum.socialHub.view;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.bean.MemberGroupBean;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;

import java.util.ArrayList;

/**
 * A list of circle posts: the first page and each further page (with whether the list ended, the
 * paging cursor, and the author's articles and groups shown beside them).
 */
public interface DynamicListView extends BaseView {

    void getNewDynamicList(boolean isEnd, int pageOffset, int lastItemId, ArrayList<DynamicSocialListBean> data,
                           ArrayList<AudioArticleBean> authorArticleList, ArrayList<MemberGroupBean> groupList);

    void getMoreDynamicList(boolean isEnd, int pageOffset, int lastItemId, ArrayList<DynamicSocialListBean> data,
                            ArrayList<AudioArticleBean> authorArticleList, ArrayList<MemberGroupBean> groupList);
}
