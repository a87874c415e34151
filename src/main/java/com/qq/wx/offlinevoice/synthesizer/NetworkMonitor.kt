/*
 * Tracks whether the device has a usable internet connection and publishes the result as a
 * read-only StateFlow. On API 23 and later, a registered network callback adds networks to a set
 * or removes them, and each change recomputes the flag from whether the set is empty. Below API
 * 23, the callbacks write the flag directly from the active network info. Every change to the set,
 * including the initial check in init, runs in a coroutine on one shared scope under one mutex, so
 * updates are applied one at a time. The flag starts false until the initial check or a callback
 * sets it.
 */
package com.qq.wx.offlinevoice.synthesizer

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@SuppressLint("MissingPermission")
class NetworkMonitor(context: Context) {

    /**
     * Only the application context is kept, so the monitor holds no reference to the component
     * that created it.
     */
    private val appContext: Context = context.applicationContext
    private val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


    private val _isNetworkGood = MutableStateFlow(false)//初始假定为false
    val isNetworkGood = _isNetworkGood.asStateFlow()

    // --- 将所有权威状态的修改放入此Mutex的锁内 ---
    private val activeNetworks = mutableSetOf<Network>()//网络集合
    /**
     * Guards activeNetworks, and refreshNetworkState reads that set, so on API 23+ every call to
     * refreshNetworkState happens inside this lock.
     */
    private val mutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Callers must hold the mutex. The flow is written and logged only when the value actually
     * changes, so repeated callbacks for a network already in the set emit nothing new.
     */
    private fun refreshNetworkState() {
        // 在锁内更新状态，保证与网络集合的一致性
        val isGood = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activeNetworks.isNotEmpty()
        } else {
            // Pre-M 版本使用 getActiveNetworkInfo 作为备用方案
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
        if (_isNetworkGood.value != isGood) {
            Logger.d("NetworkMonitor", "网络状态更新: isNetworkGood 从 ${_isNetworkGood.value} 变为 $isGood. 有效网络数量: ${activeNetworks.size}")
            _isNetworkGood.value = isGood
        }
    }

    /**
     * A network counts only if it has INTERNET, is VALIDATED (checked on API 23+ only) and is not
     * a VPN transport. Example: a Wi-Fi network behind a captive portal has INTERNET but not
     * VALIDATED, so the result is false. Null capabilities also give false.
     */
    private fun isUsableNetwork(capabilities: NetworkCapabilities?): Boolean =
        // 空判断
        if (capabilities == null) {
            false
        } else {
            val hasInternet =
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            //要求检查“是否验证通过”，这是相对新版 Android 的能力
            // API 23 以下没有这个能力
            val hasValidated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                true // Pre-M 无法验证，就当验证通过吧
            }

            // 排除 VPN 等隧道类网络
            val isVpnOrTun = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

            hasInternet && hasValidated && !isVpnOrTun
        }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Adds the network without checking its capabilities. A later onCapabilitiesChanged with
        // unusable capabilities removes it again.
        override fun onAvailable(network: Network) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // UNDISPATCHED runs the coroutine on the callback thread up to its first
                // suspension, so the lock attempt starts immediately. Because the kotlinx Mutex is
                // fair, queued updates take the lock in the order the callbacks arrived.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    mutex.withLock { // 在锁内修改集合
                        activeNetworks.add(network)
                        refreshNetworkState() // <-- 更新状态
                    }
                }
            } else {
                // 直接更新状态
                _isNetworkGood.value = true
            }
        }

        // Removing a network that is not in the set does nothing, and the flag is then recomputed
        // from whatever remains.
        override fun onLost(network: Network) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    mutex.withLock { // 在锁内修改集合
                        activeNetworks.remove(network)
                        refreshNetworkState() // <-- 更新状态
                    }
                }
            } else {
                // 直接更新状态
                _isNetworkGood.value = connectivityManager.activeNetworkInfo?.isConnected == true
            }
        }

        // A network moves in and out of the set as its capabilities change. For example, losing
        // VALIDATED removes it. Because the collection is a set, repeated usable reports keep a
        // single entry.
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    mutex.withLock { // 在锁内修改集合
                        if (isUsableNetwork(capabilities)) {
                            activeNetworks.add(network)
                        } else {
                            activeNetworks.remove(network)
                        }
                        refreshNetworkState() // <-- 更新状态
                    }
                }
            }
            // Pre-M 版本依赖 onAvailable/onLost，这里不需要处理
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)        // Wi-Fi
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)    // 蜂窝
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)    // 以太网（机顶盒常见）
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)         // VPN
            .build()

        // A failed registration is logged, not thrown. The flag then changes only through the
        // initial check below.
        try {
            connectivityManager.registerNetworkCallback(request, networkCallback)
            Logger.i("NetworkMonitor", "网络回调注册成功。")
        } catch (e: Exception) {
            Logger.e("NetworkMonitor", "注册网络回调失败: ${e.message}")
        }

        // 初始状态检查
        scope.launch {
            mutex.withLock { // 即使是初始化，也放在锁里保持一致性
                val hasInitialNetwork = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    val isInitiallyGood = isUsableNetwork(capabilities)
                    if (isInitiallyGood) {
                        activeNetwork?.let { activeNetworks.add(it) }
                    }
                    isInitiallyGood
                } else {
                    @Suppress("DEPRECATION")
                    connectivityManager.activeNetworkInfo?.isConnected ?: false
                }
                // The result is ORed with the set so an earlier callback result is not lost.
                // Example: the active network is still unvalidated, but a callback already added a
                // validated Wi-Fi network, so the flag is true.
                _isNetworkGood.value = hasInitialNetwork || activeNetworks.isNotEmpty()
                Logger.i("NetworkMonitor", "初始网络状态: isNetworkGood=${_isNetworkGood.value}, 活动数量=${activeNetworks.size}")
            }
        }
    }

}
