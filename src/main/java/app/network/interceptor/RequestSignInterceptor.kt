/*
 * Signs each outgoing OkHttp request. It collects parameters from the URL query and from the body
 * (form fields, multipart parts or a JSON object), then merges them and sorts them by key. It
 * builds a string from the scheme, host, path, the joined pairs, the current second and
 * ZSNativeLib.key(), and takes its uppercase MD5 hex. ZSNativeLib.sign() turns that hash into the
 * zsign header, and the same second goes into the ztime header. If hashing or signing yields
 * nothing, the request goes out unchanged.
 */
package app.network.interceptor

import app.scope.HtmlTemplate
import android.util.Log
import com.cydetro.bookreader.zsnativelib.ZSNativeLib
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap

class RequestSignInterceptor : Interceptor {

    private val tag = RequestSignInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read once, so the second inside the signed string and the ztime header are the same
        // value.
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val timeStamp = currentTimeSeconds.toString()

        val param1 = LinkedHashMap<String, String>()
        val url = request.url
        val urlSplit = url.toString().split("?")
        if (urlSplit.size > 1) {
            val urlQuerySplit = urlSplit[1].split("&")
            val queryPairs = urlQuerySplit.filter { it.isNotEmpty() }
            queryPairs.forEach {
                // limit = 2 keeps any '=' that sits inside a value, and a pair without '=' maps to
                // an empty string, so 'a=1&b' gives a→1 and b→''.
                val pair = it.split("=", limit = 2)
                param1[pair[0]] = pair.getOrElse(1) { "" }
            }
        }

        val param2 = LinkedHashMap<String, String>()
        val requestBody = request.body
        if (requestBody is FormBody) {
            Log.d("RequestUtil", "this is a FormBody")
            for (i in 0 until requestBody.size) {
                param2[requestBody.encodedName(i)] = requestBody.encodedValue(i)
            }
        }
        if (requestBody is MultipartBody) {
            Log.d("RequestUtil", "this is a MultipartBody")
            val parts = requestBody.parts
            parts.forEach {
                val body = it.body
                val headers = it.headers
                if (headers != null) {
                    val contentDisposition = headers.value(0)
                    // Quotes and spaces are stripped, so 'form-data; name="title"' splits into
                    // [form-data, name=title], and a part that also has filename="a.png" splits
                    // into three pieces.
                    val split = contentDisposition.replace(" ", "").replace("\"", "").split(";")
                    when (split.size) {
                        // text
                        2 -> {
                            val keySplit = split[1].split("=")
                            // Only text parts whose declared length is under 1024 bytes are read
                            // into the signature.
                            if (keySplit.size > 1 && body.contentLength() < 1024) {
                                val key = keySplit[1]
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                val value = buffer.readUtf8()
                                param2[key] = value
                            }
                        }
                        // file
                        3 -> {
                            val nameSplit = split[1].split("=")
                            val name = if (nameSplit.size > 1) nameSplit[1] else ""
                            val fileNameSplit = split[2].split("=")
                            val fileName = if (fileNameSplit.size > 1) fileNameSplit[1] else ""
                            // File parts add their file name, not their content, so 'f' maps to
                            // 'a.png'.
                            param2[name] = fileName
                        }
                    }
                }
            }
        }
        // any other body is read as a JSON object
        if (requestBody != null) {
            try {
                if (requestBody !is FormBody && requestBody !is MultipartBody) {
                    Log.d("RequestUtil", "this is a RequestBody")
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val jsonStr = buffer.readUtf8()
                    val jsonObject = JSONObject(jsonStr)
                    jsonObject.keys().forEach {
                        // Each value is read as a string and URL-encoded. A body that is not a
                        // JSON object throws and is only logged, which keeps any entries added
                        // before the failure.
                        param2[it] = URLEncoder.encode(jsonObject.getString(it), "UTF-8")
                    }
                }
            } catch (t : Throwable) {
                t.printStackTrace()
            }
        }


        val params = LinkedHashMap(param1)
        // Body parameters are added last, so they replace a query parameter that has the same key.
        params.putAll(param2)
        // TreeMap orders keys in case-sensitive string order, whatever order they were inserted
        // in.
        val sortedParams = TreeMap(params)
        Log.d(tag, "sorted param：$sortedParams")
        val path = url.encodedPath
        val baseUrl = StringBuilder(url.scheme + "://").buildBaseUrl(url.host, path)
        // The postfix is attached directly after the last pair with no '&', so 'a=1&b=2' is
        // followed at once by the seconds, '+' and the key.
        val paramJoin = sortedParams.toList().map {
            Pair(it.first, it.second)
        }.joinToString(
            "&",
            postfix = "$currentTimeSeconds+${ZSNativeLib.key()}",
            transform = { "${it.first}=${it.second}" }
        )
        val paramString = HtmlTemplate.appendQuery(baseUrl, paramJoin)
        val paramStringMd5 = paramString.md5()
        if (paramStringMd5.isNullOrBlank()) {
            Log.d(tag, "md5 is null or blank, param is $sortedParams")
            return chain.proceed(request)
        }
        Log.d(tag, "param string md5: $paramStringMd5")
        val encipher = ZSNativeLib.sign(paramStringMd5)
        Log.d(tag, "encipher: $encipher")
        if (encipher.isNullOrBlank()) {
            Log.d(tag, "encipher is null or blank, param is $sortedParams")
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        builder.addHeader("zsign", encipher)
        builder.addHeader("ztime", timeStamp)
        return chain.proceed(builder.build())
    }

    private fun String.md5(): String? {
        if (this.isEmpty()) {
            return null
        }
        return MessageDigest
            .getInstance("MD5")
            .digest(this.toByteArray())
            .fold(java.lang.StringBuilder()) { sb, byte ->
                val hex = Integer.toHexString(0xFF and byte.toInt() or 0x100)
                sb.append(hex.substring(1, 3))
            }
            .toString()
            .uppercase(Locale.ROOT)
    }

    private fun StringBuilder.buildBaseUrl(host: String, path: String): String {
        return this.append(host).append(path).toString()
    }
}
