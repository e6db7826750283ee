package com.jallenor.forum.home.ui.preload;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an article's content file ahead of time (the list's preload): the text at contentUrl
 * goes to files/&lt;columnId&gt;/article_&lt;fileId&gt;.js, and the cache key
 * news_detail_&lt;columnId&gt;_&lt;fileId&gt;_&lt;version&gt; is set to "true", so that the same
 * version is not fetched again. The activity flag and the article type are the list's; the
 * content file is the same for every kind.
 */
public class ArticleDetailRequest {

    private final int columnId;
    private final int fileId;
    private final String contentUrl;
    private final String version;

    public ArticleDetailRequest(int columnId, int fileId, String contentUrl, String version, int isActivity, int articleType) {
        this.columnId = columnId;
        this.fileId = fileId;
        this.contentUrl = contentUrl;
        this.version = version;
    }

    public void start() {
        HttpManager.getInstance().getArticleContent(contentUrl, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String text) {
                File dir = new File(ReaderApplication.getInstace().getDir("files", 0), String.valueOf(columnId));
                File file = new File(dir, "article_" + fileId + ".js");
                try {
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(text.getBytes(StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                CacheManager.get(ReaderApplication.applicationContext)
                        .put("news_detail_" + columnId + "_" + fileId + "_" + version, "true");
            }
        });
    }
}
