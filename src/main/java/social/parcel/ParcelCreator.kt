/*
 * One Parcelable.Creator shared by many types. kind picks which type createFromParcel rebuilds and
 * which element type newArray allocates, and both when blocks map each kind to the same type. Most
 * kinds pass the parcel to that type's own parcel constructor. Kinds 2, 4, 6, 7, 8, 10, 15 and 23
 * read the values here instead, so their read order must match the order in which the type wrote
 * them. Any kind above 28, or any negative kind, falls through to GameRequestContent.
 */
package social.parcel

import aidl.ResultReceiverInterface
import aidl.ResultReceiverProxy
import aidl.ResultReceiverStub
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.u
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.Profile
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.internal.J_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.DeviceAuthMethodHandler
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.InstagramAppLoginMethodHandler
import com.facebook.login.KatanaProxyLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent

class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? = when (kind) {
        0 -> WrappedParcelable(source)
        1 -> MediaItem(source)
        // Reads a platform MediaDescription and converts it to the compat form. If the platform
        // creator returns null, the result is null.
        2 -> {
            val sdkInt = Build.VERSION.SDK_INT
            MediaDescription.CREATOR.createFromParcel(source)?.let {
                var extras: Bundle? = it.extras
                var mediaUri: Uri? = if (extras != null) {
                    u.a(extras)
                    // The media URI may be carried inside extras under this support-library key.
                    extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                } else {
                    null
                }
                // When the URI came from extras, the helper keys are removed. If the null-bundle
                // flag and the URI were the only two entries, extras becomes null: extras holding
                // just those two keys gives null, while extras holding the URI plus one other key
                // x keeps only x.
                if (mediaUri != null) {
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        && extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // Only when extras held no URI, API 23 and above fall back to the description's
                // own mediaUri. Older releases leave it null.
                if (mediaUri == null) {
                    mediaUri = if (sdkInt >= 23) it.mediaUri else null
                }
                MediaDescriptionCompat(
                    it.mediaId, it.title, it.subtitle,
                    it.description, it.iconBitmap, it.iconUri, extras,
                    mediaUri
                ).apply { i = it }
            }
        }
        3 -> MediaMetadataCompat(source)
        // Kotlin evaluates arguments left to right, so the int is read before the float, matching
        // the written order.
        4 -> RatingCompat(source.readInt(), source.readFloat())
        5 -> MediaSessionCompat.QueueItem(source)
        6 -> MediaSessionCompat.ResultReceiverWrapper().apply {
            a = ResultReceiver.CREATOR.createFromParcel(source)
        }
        // A null class loader makes Parcel use its default loader for the one inner parcelable.
        7 -> MediaSessionCompat.Token(source.readParcelable<Parcelable>(null), null)
        8 -> ParcelableVolumeInfo().apply {
            // The assignment order a, c, d, e, b is the order the five ints appear in the parcel.
            // Reordering these lines would swap values between fields.
            a = source.readInt()
            c = source.readInt()
            d = source.readInt()
            e = source.readInt()
            b = source.readInt()
        }
        9 -> PlaybackStateCompat(source)
        // Rebuilds the receiver from a binder. If the binder lives in this process,
        // queryLocalInterface returns the interface directly; otherwise a proxy wraps the remote
        // binder. A null binder leaves the field null.
        10 -> android.support.v4.os.ResultReceiver().apply {
            val binder = source.readStrongBinder()
            val stubCode = ResultReceiverStub.TRANSACTION_CODE
            var remoteInterface: ResultReceiverInterface? = null
            if (binder != null) {
                val local = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR)
                remoteInterface = if (local is ResultReceiverInterface) {
                    local
                } else {
                    ResultReceiverProxy().also { proxy -> proxy.remote = binder }
                }
            }
            a = remoteInterface
        }
        11 -> AccessToken(source)
        12 -> AuthenticationToken(source)
        13 -> AuthenticationTokenClaims(source)
        14 -> AuthenticationTokenHeader(source)
        // Reads three ints and then four strings in this exact order. The last three arguments are
        // always null, null and false.
        15 -> FacebookRequestError(source.readInt(), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readString(), source.readString(), null, null, false)
        16 -> ParcelableResourceWithMimeType<Parcelable>(source)
        17 -> Profile(source)
        18 -> CustomTabLoginMethodHandler(source)
        19 -> DeviceAuthMethodHandler(source)
        20 -> GetTokenLoginMethodHandler(source)
        21 -> InstagramAppLoginMethodHandler(source)
        22 -> KatanaProxyLoginMethodHandler(source)
        // Kind 23 reads, in order, a handler array, an int, a Request parcelable and two further
        // values.
        23 -> LoginClient().apply client@{
            // The -1 here is overwritten by the int read a few lines below.
            b = -1
            // A null array becomes empty. Elements that are not LoginMethodHandler are dropped,
            // and each kept handler has its b pointed back at this client.
            a = (source.readParcelableArray(LoginMethodHandler::class.java.classLoader) ?: arrayOf<Parcelable>())
                .map { (it as? LoginMethodHandler)?.apply { b = this@client } }
                .filterNotNull()
                .toTypedArray()
            b = source.readInt()
            g_2 = source.readParcelable(LoginClient.Request::class.java.classLoader)
            h = J_2.I(source)?.t()
            i = J_2.I(source)?.t()
        }
        24 -> WebViewLoginMethodHandler(source)
        25 -> ShareFeedContent(source)
        26 -> AppGroupCreationContent(source)
        27 -> CameraEffectArguments(source)
        28 -> CameraEffectTextures(source)
        else -> GameRequestContent(source)
    }

    /**
     * This must allocate the same element type that createFromParcel returns for each kind,
     * including the GameRequestContent fallback.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<WrappedParcelable>(size)
        1 -> arrayOfNulls<MediaItem>(size)
        2 -> arrayOfNulls<MediaDescriptionCompat>(size)
        3 -> arrayOfNulls<MediaMetadataCompat>(size)
        4 -> arrayOfNulls<RatingCompat>(size)
        5 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        6 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        7 -> arrayOfNulls<MediaSessionCompat.Token>(size)

        8 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        9 -> arrayOfNulls<PlaybackStateCompat>(size)
        10 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)

        11 -> arrayOfNulls<AccessToken>(size)
        12 -> arrayOfNulls<AuthenticationToken>(size)
        13 -> arrayOfNulls<AuthenticationTokenClaims>(size)
        14 -> arrayOfNulls<AuthenticationTokenHeader>(size)
        15 -> arrayOfNulls<FacebookRequestError>(size)
        16 -> arrayOfNulls<ParcelableResourceWithMimeType<*>>(size)
        17 -> arrayOfNulls<Profile>(size)
        18 -> arrayOfNulls<CustomTabLoginMethodHandler>(size)
        19 -> arrayOfNulls<DeviceAuthMethodHandler>(size)
        20 -> arrayOfNulls<GetTokenLoginMethodHandler>(size)
        21 -> arrayOfNulls<InstagramAppLoginMethodHandler>(size)
        22 -> arrayOfNulls<KatanaProxyLoginMethodHandler>(size)
        23 -> arrayOfNulls<LoginClient>(size)
        24 -> arrayOfNulls<WebViewLoginMethodHandler>(size)

        25 -> arrayOfNulls<ShareFeedContent>(size)
        26 -> arrayOfNulls<AppGroupCreationContent>(size)
        27 -> arrayOfNulls<CameraEffectArguments>(size)
        28 -> arrayOfNulls<CameraEffectTextures>(size)
        else -> arrayOfNulls<GameRequestContent>(size)
    }
}
