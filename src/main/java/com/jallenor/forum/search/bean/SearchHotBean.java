/*
 * Parses the hot-search JSON with Gson into this bean through objectFromData. A word or topic list
 * that comes back null is swapped for an empty one, and a parse error gives null instead of an
 * exception.
 */
package com.jallenor.forum.search.bean;

import com.google.gson.Gson;
import com.jallenor.forum.audio.bean.AudioArticleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The search page's hot data (getHotSearch): the hot words, the hot topics and the hot articles
 * (the home search bar's marquee shows the articles' titles).
 */
public class SearchHotBean implements Serializable {

    /**
     * Gson binds these fields by name to the JSON keys, so renaming a field stops its key from
     * being read.
     */
    private List<WordListBean> wordList = new ArrayList<>();
    private List<TopicListBean> topicList = new ArrayList<>();
    private List<AudioArticleBean> articleList = new ArrayList<>();

    public static SearchHotBean objectFromData(String str) {
        try {
            // Gson's fromJson gives null for a null input, hence the null check before the fields
            // are touched.
            SearchHotBean bean = new Gson().fromJson(str, SearchHotBean.class);
            if (bean != null) {
                // A key sent as JSON null leaves its field null, and this replacement keeps
                // getWordList and getTopicList returning a list for the callers to iterate.
                if (bean.wordList == null) {
                    bean.wordList = new ArrayList<>();
                }
                if (bean.topicList == null) {
                    bean.topicList = new ArrayList<>();
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public List<AudioArticleBean> getArticleList() {
        return articleList;
    }

    /** A hot search word. */
    public static class WordListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /** A hot topic: its title, id and column. */
    public static class TopicListBean implements Serializable {
        private String title;
        /**
         * Because topicID is an int, a missing key leaves it 0, while a missing columnID stays
         * null.
         */
        private int topicID;
        private String columnID;

        public String getTitle() {
            return title;
        }

        public int getTopicID() {
            return topicID;
        }

        public String getColumnID() {
            return columnID;
        }
    }
}
