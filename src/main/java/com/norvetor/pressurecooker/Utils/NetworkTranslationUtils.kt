/*
 * Posts text to a translation endpoint off the main thread and hands either the translated string
 * or the unchanged input back on the main thread through the callback. Every failure path falls
 * into the same single callback call, so a caller always gets exactly one completion per request.
 */
package com.norvetor.pressurecooker.Utils

import android.content.Context
import android.os.Handler
import android.util.Log
import com.norvetor.pressurecooker.Interfaces.TranslationCallback
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Translates text through the translation service whose base URL is the system property
 * "translation.url": a form POST of q, source, target and format to <url>/translate, answered by
 * {"translatedText": "..."}. The request runs on its own thread and the callback on the main
 * thread. On any failure (no setting, no connection, bad answer) the callback gets the original
 * text, so the screen keeps it and the "translating" HUD still ends.
 */
object NetworkTranslationUtils {
    private const val TAG = "NetworkTranslation"

    fun getTranslationDone(context: Context, text: String, source: String, target: String, callback: TranslationCallback) {
        // Bound to the context's main looper rather than to the calling thread's looper, so this
        // method may be called from any thread, even one without a looper.
        val mainHandler = Handler(context.mainLooper)
        Thread {
            val result = try {
                // A missing property throws here and is caught below like any other failure, so
                // the result becomes the input text.
                val baseUrl = System.getProperty("translation.url") ?: throw IllegalStateException("translation.url is not set")
                val conn = URL("$baseUrl/translate").openConnection() as HttpURLConnection
                try {
                    // Both timeouts are in milliseconds; a stalled connect or read gives up after
                    // 15 seconds and falls back to the input text.
                    conn.connectTimeout = 15000
                    conn.readTimeout = 15000
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    // Only the values are URL-encoded, since the keys are plain ASCII; for example
                    // text "a&b" is sent as q=a%26b.
                    val form = mapOf("q" to text, "source" to source, "target" to target, "format" to "html")
                        .entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
                    // Kotlin's toByteArray encodes in UTF-8, which matches the charset declared in
                    // the Content-Type header.
                    conn.outputStream.use { it.write(form.toByteArray()) }
                    JSONObject(conn.inputStream.bufferedReader().use { it.readText() }).getString("translatedText")
                } finally {
                    // Runs after both success and failure, so the connection is released before
                    // the callback is posted.
                    conn.disconnect()
                }
            } catch (e: Exception) {
                Log.e(TAG, "translation to $target failed", e)
                text
            }
            // Posted once per call, whether result holds the translation or the original text.
            mainHandler.post { callback.ontranslationComplete(result) }
        }.start()
    }
}
