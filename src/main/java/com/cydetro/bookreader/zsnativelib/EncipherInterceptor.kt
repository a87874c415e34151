/*
 * Signs each outgoing OkHttp request by adding "zsign" and "ztime" headers. Query parameters and
 * body fields (form, multipart, or a JSON object body) are gathered into one map, sorted by name,
 * and joined after the scheme, host and path. The time in seconds and ZSNativeLib.key() are
 * appended, the string is MD5-hashed to uppercase hex, and that hex goes to ZSNativeLib.sign. If
 * signing yields a blank result, the request proceeds unchanged.
 */
package com.cydetro.bookreader.zsnativelib

import android.util.Log
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.TreeMap

class EncipherInterceptor: okhttp3.Interceptor {
    private val tag = EncipherInterceptor::class.java.simpleName

    override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
        val request = chain.request()
        // One read in seconds feeds both the hashed string and the ztime header, so the two always
        // agree.
        val time = System.currentTimeMillis() / 1000

        val mapQueryString = mutableMapOf<String, String>()
        val url = request.url.toString()
        val list = url.split("?")
        // Values stay as written in the URL; a parameter without "=" maps to an empty string and a
        // repeated name keeps its last value.
        if (list.size > 1) {
            var querys = list[1].split("&")
            querys = querys.filter { it.isNotEmpty() }
            for (q in querys) {
                val pair = q.split("=", limit = 2)
                val name = pair[0]
                val value = pair.getOrElse(1) { "" }
                mapQueryString[name] = value
            }
        }

        val mapBodyArgs = mutableMapOf<String, String>()
        val body = request.body
        if (body is FormBody) {
            Log.d("RequestUtil", "this is a FormBody")
            for (i in 0 until body.size) {
                // Encoded names and values are used, so they are signed in percent-encoded form.
                mapBodyArgs[body.encodedName(i)] = body.encodedValue(i)
            }
        }
        if (body is MultipartBody) {
            Log.d("RequestUtil", "this is a MultipartBody")
            body.parts.forEach { part ->
                val requestBody = part.body
                val headers = part.headers
                if (headers != null) {
                    // Only the part's first header is read; removing spaces and quotes turns
                    // `form-data; name="module"` into `form-data;name=module`, which splits into
                    // two pieces.
                    val disposition = headers.value(0).replace(" ","").replace("\"","")
                    val list = disposition.split(";")
                    val size = list.size
                    if (size == 2) {// 表单 {form-data; name=module}
                        val split2 = list[1].split("=")
                        // A body of unknown length reports -1 and also passes this check.
                        if (split2.size > 1 && requestBody.contentLength() < 1024) {
                            val name = split2[1]
                            val buffer = okio.Buffer()
                            requestBody.writeTo(buffer)
                            val utf8 = buffer.readUtf8()
                            mapBodyArgs[name] = utf8
                        }
                    } else if (size == 3) { // 文件 {form-data; name=file; filename=a.txt}
                        var name = ""
                        val split2 = list[1].split("=")
                        if (split2.size > 1) {
                            name = split2[1]
                        }
                        var filename = ""
                        val split3 = list[2].split("=")
                        if (split3.size > 1) {
                            filename = split3[1]
                        }
                        // For a file part the filename, not the file content, is signed under the
                        // field name.
                        mapBodyArgs[name] = filename
                    }
                }
            }
        }
        if (body != null) {
            try {
                // Any other body is parsed as a JSON object, each value URL-encoded, so "a b"
                // becomes "a+b"; a body that is not JSON throws, and only query and earlier fields
                // are signed.
                if (body !is FormBody && body !is MultipartBody) {
                    Log.d("RequestUtil", "this is a RequestBody")
                    val buffer = okio.Buffer()
                    request.body?.writeTo(buffer)
                    val utf8 = buffer.readUtf8()
                    val json = JSONObject(utf8)
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = json.getString(key)
                        val encode = URLEncoder.encode(value, "UTF-8")
                        mapBodyArgs[key] = encode
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        val mutMap = mutableMapOf<String, String>()
        mutMap.putAll(mapQueryString)
        // Body fields replace query parameters of the same name, and the TreeMap orders keys
        // case-sensitively, uppercase before lowercase.
        mutMap.putAll(mapBodyArgs)
        val map = TreeMap<String, String>(mutMap)

        Log.d(tag, "sorted param：$map")
        val urlString = "${request.url.scheme}://${request.url.host}${request.url.encodedPath}"
        val builder = StringBuilder(urlString)
        val pStr = builder.append(
            map.toList().joinToString("&", postfix = "${time}+${ZSNativeLib.key()}") { "${it.first}=${it.second}" }
        ).toString()
        val messageDigest = MessageDigest.getInstance("MD5")
        val messageByte = pStr.toByteArray()
        val digestMD5 = messageDigest.digest(messageByte)
        val builder2 = StringBuilder()
        for (b in digestMD5) {
            // OR-ing 0x100 forces three hex digits, so substring keeps two with a leading zero:
            // byte 0x0A gives "10a", then "0a".
            builder2.append(Integer.toHexString((b.toInt() and 0xFF).or(0x100)).substring(1, 3))
        }
        val md5 = builder2.toString().uppercase()
        if(md5.isNullOrBlank()) {
            Log.d(tag, "md5 is null or blank, param is $map")
            return chain.proceed(request)
        }
        Log.d(tag, "param string md5: $md5")
        val encipher = ZSNativeLib.sign(md5)
        Log.d(tag, "encipher: $encipher")
        if (encipher.isNullOrBlank()) {
            Log.d(tag, "encipher is null or blank, param is $map")
            return chain.proceed(request)
        }
        val builderHeader = request.headers.newBuilder()
        // add appends, so a zsign header already on the request is kept alongside the new one.
        builderHeader.add("zsign", encipher)
        builderHeader.add("ztime", "$time")
        val headers = builderHeader.build()

        return chain.proceed(
            request.newBuilder()
                .headers(headers)
                .build()
        )
    }
}
