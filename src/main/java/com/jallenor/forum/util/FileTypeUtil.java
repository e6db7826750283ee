/*
 * Finds a file's MIME type from its name's extension and a text file's charset from its first
 * bytes, and supplies the picture picker's engines for loading images and cropping. The charset
 * check tries a byte-order mark first, then a strict UTF-8 decode of the sample, and otherwise
 * answers GBK. The crop engine does its work during the call and reports back through the
 * fragment's onActivityResult with the picker's request code.
 */
package com.jallenor.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.CustomIntentKey;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/** File kinds (MIME type, text charset) and the picture picker's image and crop engines. */
public class FileTypeUtil {

    /** The MIME type of a file by its extension; null when unknown. */
    public static String getMIMETypeFromUrl(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // When the platform's extractor gives no extension, the text after the last '.' is taken
        // instead; a url without any '.' keeps the empty result and the method returns null.
        if (StringUtils.isEmpty(ext) && url != null && url.lastIndexOf('.') >= 0) {
            ext = url.substring(url.lastIndexOf('.') + 1);
        }
        // Lower-casing makes "PDF" and "pdf" look up the same entry, so "Report.PDF" gives
        // "application/pdf"; an extension the map doesn't know gives null.
        return StringUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    /** The charset of a text file: by its byte-order mark, else UTF-8 when it decodes as such, else GBK. */
    public static String getCharset(String path) {
        // Only the first 4096 bytes, or fewer if the single read returns less, are judged, so a
        // file whose non-UTF-8 bytes all lie later is reported as UTF-8.
        byte[] head = new byte[4096];
        int n;
        try (InputStream in = new FileInputStream(path)) {
            n = in.read(head);
        } catch (Exception e) {
            return "UTF-8";
        }
        if (n >= 3 && (head[0] & 0xff) == 0xEF && (head[1] & 0xff) == 0xBB && (head[2] & 0xff) == 0xBF) {
            return "UTF-8";
        }
        if (n >= 2 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xFE) {
            return "UTF-16LE";
        }
        if (n >= 2 && (head[0] & 0xff) == 0xFE && (head[1] & 0xff) == 0xFF) {
            return "UTF-16BE";
        }
        // An empty file (read returns -1) gets past the mark checks, which all need at least 2
        // bytes, and is taken as UTF-8 here.
        if (n <= 0) {
            return "UTF-8";
        }
        int len = n;
        // A multi-byte character cut at the end of the sample is not counted against UTF-8.
        while (len > 0 && len > n - 3 && (head[len - 1] & 0xC0) == 0x80) {
            len--;
        }
        // A lead byte whose continuation bytes were cut off is dropped too: a sample ending E4 B8
        // (two bytes of a three-byte character) loses B8 in the loop and then E4 here, so the
        // decode sees only whole characters.
        if (len > 0 && (head[len - 1] & 0xC0) == 0xC0) {
            len--;
        }
        try {
            // A decoder from newDecoder() reports malformed input by throwing, so any sequence
            // that isn't valid UTF-8 ends in the catch; pure ASCII text passes and counts as
            // UTF-8.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(head, 0, len));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }

    /** A crop's aspect (width : height). */
    public static class CropConfig {
        public final int aspectX;
        public final int aspectY;

        public CropConfig(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }
    }

    /** The picker's pictures, loaded with Glide. */
    public static class ImageLoadEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override() has Glide load at most maxWidth by maxHeight pixels instead of sizing to
            // the view.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * Crops a picked picture to a square around its centre, writes it as JPEG to the picker's
     * destination and hands the result back to the picker as a crop result.
     */
    public static class ImageCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri source, Uri destination, ArrayList<String> dataSource, int requestCode) {
            Context context = fragment.requireContext();
            Intent data = new Intent();
            // Stays RESULT_CANCELED unless the JPEG was written; a picture that can't be decoded
            // or a destination that can't be opened both end as a cancelled crop with an empty
            // intent.
            int resultCode = Activity.RESULT_CANCELED;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The side is the shorter edge and the square is centred on the longer one:
                    // 1200×800 gives side 800 at x = (1200 − 800) / 2 = 200, y = 0.
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                            (bitmap.getHeight() - side) / 2, side, side);
                    try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                        if (out != null && square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            data.putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, destination);
                            data.putExtra(CustomIntentKey.EXTRA_IMAGE_WIDTH, side);
                            data.putExtra(CustomIntentKey.EXTRA_IMAGE_HEIGHT, side);
                            data.putExtra(CustomIntentKey.EXTRA_ASPECT_RATIO, 1f);
                            resultCode = Activity.RESULT_OK;
                        }
                    }
                }
            } catch (Exception ignored) {
                // An unreadable picture gives a cancelled crop.
            }
            // The result goes straight into the fragment's onActivityResult during this call, with
            // the picker's request code, whether or not the crop succeeded.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
