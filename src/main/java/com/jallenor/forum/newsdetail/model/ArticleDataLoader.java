package com.jallenor.forum.newsdetail.model;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an article's content file (contentUrl, a script "var gArticleJson = {...}") and keeps
 * it as files/FounderReader/localClientTemplate/article_<id>.js, where detail pages read it.
 */
public class ArticleDataLoader {

    private static ArticleDataLoader instance;

    public static synchronized ArticleDataLoader getInstance() {
        if (instance == null) {
            instance = new ArticleDataLoader();
        }
        return instance;
    }

    public static File articleFile(int newsId) {
        File dir = new File(ReaderApplication.getInstace().getFilesDir(), "FounderReader" + File.separator + "localClientTemplate");
        return new File(dir, "article_" + newsId + ".js");
    }

    /**
     * Downloads the content of article newsId (version as the server gives it) and stores it;
     * callback gets the text once it is stored, or onFail.
     */
    public void loadArticle(String contentUrl, int columnId, final int newsId, int version, final ResponseCallback<String> callback) {
        callback.onStart();
        HttpManager.getInstance().getArticleContent(contentUrl, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String text) {
                File file = articleFile(newsId);
                try {
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(text.getBytes(StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    callback.onFail(e.getMessage());
                    return;
                }
                callback.onSuccess(text);
            }

            @Override
            public void onFail(String error) {
                callback.onFail(error);
            }
        });
    }
}
