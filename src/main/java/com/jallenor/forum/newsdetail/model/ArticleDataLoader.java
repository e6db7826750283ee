package com.jallenor.forum.newsdetail.model;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an article's content file (contentUrl, a page that ends with the script
 * "var gArticleJson = {...}") and keeps that script as
 * files/FounderReader/localClientTemplate/article_<id>.js, next to the detail template
 * news_detail.html (shipped in assets/localClientTemplate), which reads it.
 */
public class ArticleDataLoader {

    private static ArticleDataLoader instance;

    public static synchronized ArticleDataLoader getInstance() {
        if (instance == null) {
            instance = new ArticleDataLoader();
        }
        return instance;
    }

    private static final String TEMPLATE = "localClientTemplate";
    private static final String MARKER = "var gArticleJson";

    public static File articleFile(int newsId) {
        return new File(templateDir(), "article_" + newsId + ".js");
    }

    private static File templateDir() {
        return new File(ReaderApplication.getInstace().getFilesDir(), "FounderReader" + File.separator + TEMPLATE);
    }

    /**
     * Writes an article's script (text from "var gArticleJson" on) to file, with the shipped
     * detail template beside it.
     */
    public static void saveArticle(File file, String text) throws IOException {
        File dir = templateDir();
        file.getParentFile().mkdirs();
        dir.mkdirs();
        try (InputStream in = ReaderApplication.getInstace().getAssets().open(TEMPLATE + "/news_detail.html");
             FileOutputStream out = new FileOutputStream(new File(dir, "news_detail.html"))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        int at = text.indexOf(MARKER);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((at < 0 ? text : text.substring(at)).getBytes(StandardCharsets.UTF_8));
        }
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
                try {
                    saveArticle(articleFile(newsId), text);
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
