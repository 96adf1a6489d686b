/*
 * Reads and writes byte data and bitmaps, mostly in the app's private files area through
 * Context.openFileInput and openFileOutput, plus a few helpers for the external storage root.
 * Loading an image chains readFile into byteArrayToBitmap, and readFileAsString reuses the same
 * readFile. compressScale encodes a Bitmap to JPEG and shrinks it by an integer sample factor
 * toward a reference size. writeFileToSDCard does its writing on a new background thread for each
 * call.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class StorageUtils {

	/**
	 * 读取存储图片
	 */
	public static Bitmap loadStorageImage(Context context, String pathName){
        // A null or empty name returns null before any file access; a read failure also gives
        // null, as does data BitmapFactory cannot decode.
        if(pathName == null || "".equals(pathName)){
            return null;
        }
		Bitmap bitmap = null;
		try {
			byte[] imgByte = readFile(context, pathName);
			bitmap = byteArrayToBitmap(imgByte);
		} catch (IOException e) {
            Log.e("LOAD_IMAGE", "Load Image Error");
		}
		return bitmap;
	}

    /**
     * 压缩大小
     */
    public static byte[] compressScale(Bitmap image, float refSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The integer division means quality drops only past 1024 KB; for example a 1500 KB encode
        // is redone at quality 80.
        if (baos.toByteArray().length / 1024 > 1024) {//图片大于1M时降低质量
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);//以80%质量压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //只读边不读内容
        newOpts.inJustDecodeBounds = true;

        // With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are decoded.
        BitmapFactory.decodeStream(stream, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int widthBeRatio = 1;//be=1表示不缩放
        // Example: 3000×2000 with refSize 1000 gives ratio 3, while 1800×1000 gives (int)1.8 = 1,
        // so no scaling. A square image matches neither branch and stays at ratio 1 whatever its
        // size.
        if (w > h && w > refSize) {//如果宽度大的话根据宽度固定大小缩放

            widthBeRatio = (int) (newOpts.outWidth / refSize);
        } else if (w < h && h > refSize) {//如果高度高的话根据高度固定大小缩放
            widthBeRatio= (int) (newOpts.outHeight / refSize);
        }
        // A negative refSize makes the ratio negative; this clamps it to 1.
        if (widthBeRatio <= 0) widthBeRatio = 1;
        newOpts.inSampleSize = widthBeRatio;
        if (widthBeRatio > 1) {
            // Decoded again at the sample size and re-encoded, so the returned JPEG is scaled down;
            // with a ratio of 1 the bytes are the JPEG from above.
            Bitmap scaled = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
            baos.reset();
            // The scaled copy is re-encoded at quality 100 whichever quality the first pass used.
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return baos.toByteArray();
    }


    /**
     * Reads a file by full path rather than from the private files area; a missing file throws
     * FileNotFoundException before any stream is opened.
     */
    public static byte[] readFileByBytes(String fileName) throws IOException {
        File file = new File(fileName);
        InputStream in = null;
        if(!file.exists()){
            throw new FileNotFoundException(fileName);
        }
        // Pre-sized to the file length; the buffer still grows if the file is larger by the time
        // it is read.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                 if(in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }

	  /**
     * 读取文件
     * @param context
     * 			应用上下文
     * @param fileName
     * 			文件名
     */
	public static byte[] readFile(Context context, String fileName) throws IOException{
		// The name is resolved in the app's private files directory; a missing file throws
		// FileNotFoundException.
		FileInputStream inputStream = context.openFileInput(fileName);
		// The buffer is sized from available(); for an empty file it has length 0, so read returns
		// 0, the loop ends at once and an empty array comes back.
		byte[] buffer = new byte[inputStream.available()];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int len;
		while( (len = inputStream.read(buffer)) > 0 ){
			outputStream.write(buffer, 0, len);
		}
		byte[] data = outputStream.toByteArray();
		outputStream.close();
		inputStream.close();
		return data;
	}

    /**
     * 字节数组转换为 Bitmap
     * @param data
     * 			字节数组
     */
    public static Bitmap byteArrayToBitmap(byte[] data){
        // A null array throws; bytes that are not a supported image give null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
	
	/**
     * 保存到应用文件夹
     * @param context
     * 			应用上下文
     * @param fileName
     * 			文件名
     * @param data
     * 			字节数据
     */
	public static void saveToStorage(Context context, String fileName, byte[] data) throws IOException{
        // MODE_PRIVATE replaces any existing file of that name; try-with-resources closes the
        // stream even when the write fails.
        try (FileOutputStream outImgStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            outImgStream.write(data);
            outImgStream.flush();
        }
    }

	/**
	 * 将bitmap保存到文件中
	 */
	 public static void saveBitmap(Context context, String fileName, Bitmap bitmap) throws IOException{
	       // A null bitmap writes nothing and leaves any existing file untouched.
	       if (bitmap == null) {
			   return;
		   }
		   FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		   bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		   fos.flush();
		   fos.close();
	 }

	 /**
	  * 删除已经下载的文件
	  */
	 public static void deleteBitmap(Context context, String fileName) throws IOException{
	       // Works on any file in the private files area, not only bitmaps; deleteFile's boolean
	       // result is dropped, so a missing file passes silently.
	       context.deleteFile(fileName);
	 }


	public static void deleteBmp2Gallery(Context context , String fileName) {
		// The target is <external storage root>/Pictures/<fileName>.jpg; the folder is created if
		// absent even though the call only deletes.
		String path = Environment.getExternalStorageDirectory().toString();
		File dir = new File(path, "Pictures");
		if (!dir.exists()){
			dir.mkdir();
		}
		try {
			File file = new File(dir, fileName + ".jpg");
			file.delete();
		} catch (Exception e) {
			e.getStackTrace();
		}
	}
	
	public static String readFileAsString(Context context, String pathName){
        if(pathName == null || "".equals(pathName)){
            return null;
        }
        String str = null;
        try {
            byte[] bytes = readFile(context, pathName);
            // Bytes are decoded with the platform default charset; an empty name or a read error
            // gives null.
            str = new String(bytes);
        } catch (IOException e) {
            Log.e("LOAD_IMAGE", "Load Image Error");
        }
        return str;
    }

    /**
     * 写文件至SDCard
     */
    public synchronized static void writeFileToSDCard(final byte[] buff, final String fileDir, final String fileName, final boolean isAppend, final boolean isNewLine) {
        // Each call starts its own thread, so synchronized covers only starting it, and writes
        // from separate calls can land in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If external storage is not mounted the thread ends without writing or reporting
                // anything.
                if (Environment.getExternalStorageState()
                        .equals(Environment.MEDIA_MOUNTED)) {
                    FileOutputStream out = null;
                    RandomAccessFile rf = null;
                    try {
                        String path;
                        // An empty fileDir writes to the storage root, and an empty fileName falls
                        // back to app_log.txt there.
                        if (TextUtils.isEmpty(fileDir)) {
                            path = Environment.getExternalStorageDirectory() + File.separator;
                        } else {
                            path = Environment.getExternalStorageDirectory() + File.separator + fileDir + File.separator;
                        }
                        File dir = new File(path);
                        if (!dir.exists()) {
                            boolean success = dir.mkdirs();
                            if (!success) {
                                // If the folder can't be created the write is dropped silently.
                                return;
                            }
                        }
                        File file;
                        if (TextUtils.isEmpty(fileName)) {
                            file = new File(path + "app_log.txt");
                        } else {
                            file = new File(path + fileName);
                        }

                        if (isAppend) {
                            // Append mode opens the file read-write and seeks to its current end,
                            // so existing bytes are kept; the other branch truncates the file
                            // first.
                            rf = new RandomAccessFile(file, "rw");
                            rf.seek(file.length());
                            rf.write(buff);
                            if (isNewLine) {
                                rf.write("\n".getBytes());//换行
                            }
                        } else {
                            out = new FileOutputStream(file);
                            out.write(buff);
                            out.flush();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (rf != null) {
                                rf.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * SD卡是否可用
     */
    public static boolean hasSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
