// Stand-in for cn.bingoogolapple.qrcode.zxing.QRCodeDecoder (BGAQRCode), which no registry serves.
// Decodes the QR code in a picture file with ZXing (com.google.zxing:core, served) when it is on the class path;
// without it, or when the picture holds no code, the answer is null, as the library gives on failure.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class QRCodeDecoder {
    private QRCodeDecoder() {
    }

    public static String syncDecodeQRCode(String picturePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        return bitmap == null ? null : syncDecodeQRCode(bitmap);
    }

    public static String syncDecodeQRCode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // com.google.zxing: RGBLuminanceSource -> HybridBinarizer -> BinaryBitmap -> QRCodeReader.decode
            ClassLoader loader = QRCodeDecoder.class.getClassLoader();
            Class<?> luminance = Class.forName("com.google.zxing.LuminanceSource", true, loader);
            Class<?> binarizer = Class.forName("com.google.zxing.Binarizer", true, loader);
            Class<?> binaryBitmap = Class.forName("com.google.zxing.BinaryBitmap", true, loader);
            Object source = Class.forName("com.google.zxing.RGBLuminanceSource", true, loader)
                    .getConstructor(int.class, int.class, int[].class).newInstance(w, h, pixels);
            Object bin = Class.forName("com.google.zxing.common.HybridBinarizer", true, loader)
                    .getConstructor(luminance).newInstance(source);
            Object image = binaryBitmap.getConstructor(binarizer).newInstance(bin);
            Object reader = Class.forName("com.google.zxing.qrcode.QRCodeReader", true, loader).newInstance();
            Object result = reader.getClass().getMethod("decode", binaryBitmap).invoke(reader, image);
            return (String) result.getClass().getMethod("getText").invoke(result);
        } catch (Exception noCodeOrNoZxing) {
            return null;
        }
    }
}
