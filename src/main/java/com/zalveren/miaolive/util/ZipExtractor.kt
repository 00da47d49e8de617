package com.zalveren.miaolive.util

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

object ZipExtractor {
    private fun ensureFile(s: String): File {
        val f = File(s)
        val parentFile = f.parentFile
        // The parent is created first so the FileOutputStream in unzip can open the file.
        if (!parentFile!!.exists()) parentFile.mkdirs()
        if (!f.exists() && f.isDirectory) f.createNewFile()
        return f
    }

    private fun isInside(base: String, path: String): Boolean {
        // Canonical paths resolve ".." and links. The trailing separator stops a sibling such as
        // "/out2" from matching base "/out".
        val baseDir = File(base + File.separator).canonicalPath
        val prefix = if (baseDir.endsWith(File.separator)) baseDir else baseDir + File.separator
        return File(path).canonicalPath.startsWith(prefix)
    }

    /**
     * Entries that resolve outside unZipPath are skipped silently. Any exception stops the whole
     * extraction and is only printed, and files already written stay on disk.
     */
    fun unzip(filePath: String, unZipPath: String) {
        var m: InputStream? = null
        var output: FileOutputStream? = null
        var zipFile: ZipFile? = null
        try {
            val readBuff = ByteArray(1024)
            zipFile = ZipFile(filePath)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val elm = entries.nextElement()
                val entryName = elm.name
                if (!elm.isDirectory) {
                    val targetPath = unZipPath + File.separator + entryName
                    if (!isInside(unZipPath, targetPath)) continue
                    m = zipFile.getInputStream(elm)
                    val file = ensureFile(targetPath)
                    output = FileOutputStream(file)
                    var numRead: Int
                    // read returns -1 at end of stream, which ends the loop.
                    while (m.read(readBuff).also { numRead = it } > 0) {
                        output.write(readBuff, 0, numRead)
                        output.flush()
                    }
                    output.close()
                    m.close()
                } else {
                    // Directory entry names end in "/", so the last character is dropped, e.g.
                    // "img/" becomes "img".
                    val filter = entryName.substring(0, entryName.length - 1)
                    val dirPath = unZipPath + File.separator + filter
                    if (!isInside(unZipPath, dirPath)) continue
                    val file = File(dirPath)
                    file.mkdirs()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (m != null) {
                m.close()
            }
            if (output != null) {
                output.close()
            }
            zipFile?.close()
        }
    }
}
