/*
 * Extracts each entry of a zip file under a destination folder, writing file entries through one
 * shared 8 KB buffer, and then optionally deletes the archive.
 */
package com.brinotia.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip 解压工具类
 */
public class BaseZipFileUtil {

    /**
     * 解压 zip 到 destDir，保留条目的相对路径，目录不存在时自动创建；不是 zip 或解压失败时抛出异常
     *
     * @param isDeleteZip 解压成功后是否删除 zip 文件
     */
    public static void unzip(String zipPath, String destDir, boolean isDeleteZip) throws IOException {
        // try-with-resources closes the ZipFile even when an entry fails. The exception then
        // propagates, and the zip is not deleted, because the delete step runs only after the loop
        // completes.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created for each file because an archive need not list its
                // directory entries, or may list them after the files inside them.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
        if (isDeleteZip) {
            new File(zipPath).delete();
        }
    }
}
