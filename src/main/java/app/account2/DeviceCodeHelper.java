/*
 * Picks one device identifier, stores it in Constants.OAID and then calls
 * CallbackNotifier.notifyOaId. fetchGoogleAdId runs on the network executor and uses the
 * advertising ID directly when it is valid. On an invalid value or any exception it falls back to
 * initDeviceCode. initDeviceCode tries, in order, a stored Constants.ADID, a hashed Android ID
 * prefixed "aid-", the first 8 hex characters of a MediaDrm device ID prefixed "wid-", and finally
 * a persisted random code. Every path sets OAID_IS_RANDOM_CREATE, so callers can tell a random
 * code from a device-derived one.
 */
package app.account2;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.AdvertisingIdUtil;
import com.zalnovio.sdk.util.AppExecutors;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.SPUtils;

import java.util.UUID;

import app.callback.CallbackNotifier;

public abstract class DeviceCodeHelper {
    /**
     * Set true once initDeviceCode has assigned an OAID. Together with a non-empty OAID, it makes
     * later initDeviceCode calls return at once.
     */
    public static volatile boolean deviceCodeChecked = false;
    /**
     * Cleared in the finally block of fetchGoogleAdId's background task. This class never sets it
     * to true.
     */
    public static volatile boolean adIdLoading = false;

    /**
     * 检查广告ID是否有效
     * @param adId 广告ID
     * @return true=有效，false=无效
     */
    public static boolean isValidAdId(String adId) {
        // Rejects null, values starting with "00000000" or "0000-", and anything of 8 characters
        // or fewer. For example, a 36-character UUID string passes unless it begins with one of
        // those prefixes.
        return adId != null 
                && !adId.startsWith("00000000")
                && !adId.startsWith("0000-")
                && adId.length() > 8;
    }

    /**
     * 异步获取Google广告ID并设置设备码
     */
    public static void fetchGoogleAdId() {
        // The lookup runs on the network executor, so the caller is not blocked. Results only
        // become visible later, through Constants and notifyOaId.
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                String googleId = AdvertisingIdUtil.getGoogleAdId(AwInSDK.mApplication);
                if (!Kits.Empty.check(googleId) && isValidAdId(googleId)) {
                    LogTool.d("DeviceCodePresent", "获取到有效广告ID: " + googleId);
                    // Storing ADID as well means a later initDeviceCode call picks this same value
                    // in its first priority branch.
                    Constants.ADID = googleId;
                    Constants.OAID = Constants.ADID;
                    Constants.OAID_IS_RANDOM_CREATE = false;
                    // Persisting is queued on the disk executor, so the network thread does not
                    // wait on storage.
                    AppExecutors.getInstance().diskIO().execute(() -> SPUtils.setGoogleAdid(googleId));
                    CallbackNotifier.notifyOaId();
                } else {
                    LogTool.w("DeviceCodePresent", "获取的广告ID无效或为空，降级到设备码检查");
                    initDeviceCode(); // 无效ID，降级到其他设备码
                }
            } catch (Exception e) {
                LogTool.e("获取Google广告ID异常", e);
                initDeviceCode(); // 异常，降级到其他设备码
            } finally {
                // Runs on success, on fallback and on exception alike, so the flag is cleared even
                // if initDeviceCode throws.
                adIdLoading = false;
            }
        });
    }

    /**
     * 生成随机设备码并缓存
     * @return 随机设备码
     */
    public static String createRandomDeviceCode() {
        // The flag is set before the cache is checked, so both a cached and a freshly made random
        // code are marked as random.
        Constants.OAID_IS_RANDOM_CREATE = true;
        // Reusing the stored value keeps the random code the same across launches once the
        // background write has finished.
        String cachedId = SPUtils.getRandomId();
        if (Kits.Empty.check(cachedId)) {
            String randomUuid = UUID.randomUUID().toString();
            String newRandomId;
            // UUID.randomUUID().toString() gives 36 characters. For example, "123e4567-e89b-..."
            // becomes "awsdksdk-e89b-...": still 36 characters, with the first 8 replaced.
            if (randomUuid.length() > 8) {
                // 格式：awsdksdk 替换 UUID 的前8位
                newRandomId = "awsdksdk" + randomUuid.substring(8);
            } else {
                newRandomId = randomUuid; // 极端情况（UUID长度≤8）
            }
            final String saveId = newRandomId;
            // The write is queued on the disk executor, and the new code is returned without
            // waiting for it.
            AppExecutors.getInstance().diskIO().execute(() -> SPUtils.setRandomId(saveId));
            LogTool.w("DeviceCodePresent", "生成新随机设备码: " + newRandomId);
            return newRandomId;
        } else {
            LogTool.d("DeviceCodePresent", "使用缓存随机设备码: " + cachedId);
            return cachedId;
        }
    }

    /**
     * 获取 Widevine DRM ID（补充兜底）
     * @return Widevine ID（无则返回空）
     */
    public static String getWidevineId() {
        MediaDrm mediaDrm = null;
        try {
            // The scheme UUID is parsed from a fixed string. Constructing MediaDrm throws
            // UnsupportedSchemeException when the device lacks that scheme, which is caught below.
            UUID widevineUuid = UUID.fromString("EDEF8BA9-79D6-4ACE-A3C8-27DCD51D21ED");
            mediaDrm = new MediaDrm(widevineUuid);
            byte[] widevineIdBytes = mediaDrm.getPropertyByteArray("deviceUniqueId");

            if (widevineIdBytes != null && widevineIdBytes.length > 0) {
                // Converted to lowercase hex, so the bytes {0x0A, 0xFF} give "0aff".
                String widevineId = bytesToHex(widevineIdBytes);
                LogTool.d("DeviceCodePresent", "获取到Widevine ID: " + widevineId);
                return widevineId;
            } else {
                LogTool.w("DeviceCodePresent", "Widevine ID字节数组为空");
                // Every failure returns "" rather than null, so callers can call length() on the
                // result without a null test.
                return "";
            }
        } catch (UnsupportedSchemeException e) {
            LogTool.w("DeviceCodePresent", "设备不支持Widevine DRM");
            return "";
        } catch (Exception e) {
            LogTool.e("DeviceCodePresent", "Widevine ID获取异常:" + e);
            return "";
        } finally {
            // Released in finally, so the MediaDrm instance is freed on every path, including
            // exceptions thrown after construction.
            if (mediaDrm != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mediaDrm.release();
                    } else {
                        mediaDrm.release();
                    }
                } catch (Exception e) {
                    LogTool.e("DeviceCodePresent", "MediaDrm关闭异常:" + e);
                }
            }
        }
    }

    /**
     * 初始化设备标识（核心兜底流程）
     */
    public static synchronized void initDeviceCode() {
        // synchronized stops a fallback from fetchGoogleAdId's executor and a direct call from
        // interleaving their writes to OAID. The early return needs both the flag and a non-empty
        // OAID, so emptying OAID forces a full re-check.
        if (deviceCodeChecked && !Kits.Empty.check(Constants.OAID)) {
            LogTool.d("DeviceCodePresent", "设备码已检查过且有效，跳过重复检查");
            return;
        }
        LogTool.d("DeviceCodePresent", "开始设备码检查流程");

        // 优先级1：广告ID
        if (!Kits.Empty.check(Constants.ADID) && isValidAdId(Constants.ADID)) {
            Constants.OAID = Constants.ADID;
            Constants.OAID_IS_RANDOM_CREATE = false;
            LogTool.d("DeviceCodePresent", "使用广告ID作为设备码: " + Constants.ADID);
            if (!Kits.Empty.check(Constants.OAID)) {
                CallbackNotifier.notifyOaId();
            }
            deviceCodeChecked = true;
            return;
        }

        // 优先级2：Android ID（包含MD5哈希处理）
        String androidIdHashed = "";
        try {
            String androidId = android.provider.Settings.Secure.getString(
                    AwInSDK.mApplication.getContentResolver(), 
                    android.provider.Settings.Secure.ANDROID_ID
            );
            // Null, empty and one fixed excluded value are rejected. Any other ID is MD5-hashed,
            // and the raw value is not used as the code.
            if (androidId != null && !androidId.equals("9774d56d682e549c") && !androidId.isEmpty()) {
                androidIdHashed = MD5Util.md5Encode(androidId);
                LogTool.d("DeviceCodePresent", "获取到Android ID: " + androidId + " -> " + androidIdHashed);
            } else {
                LogTool.w("DeviceCodePresent", "Android ID无效或为空");
            }
        } catch (Exception e) {
            LogTool.e("Android ID获取失败", e);
        }

        if (!Kits.Empty.check(androidIdHashed)) {
            // The "aid-" prefix marks the Android ID source, just as "wid-" marks the MediaDrm one
            // below.
            Constants.OAID = "aid-" + androidIdHashed;
            Constants.OAID_IS_RANDOM_CREATE = false;
            LogTool.d("DeviceCodePresent", "使用Android ID作为设备码: " + Constants.OAID);
            if (!Kits.Empty.check(Constants.OAID)) {
                CallbackNotifier.notifyOaId();
            }
            deviceCodeChecked = true;
            return;
        }

        // 优先级3：Widevine ID（补充兜底，取前8位）
        String widevineId = getWidevineId();
        // Needs at least 8 hex characters. For example, "0a1b2c3d4e5f..." yields "wid-0a1b2c3d".
        if (!Kits.Empty.check(widevineId) && widevineId.length() >= 8) {
            String widevineIdShort = widevineId.substring(0, 8);
            Constants.OAID = "wid-" + widevineIdShort;
            Constants.OAID_IS_RANDOM_CREATE = false;
            LogTool.d("DeviceCodePresent", "使用Widevine ID作为设备码: " + Constants.OAID);
            if (!Kits.Empty.check(Constants.OAID)) {
                CallbackNotifier.notifyOaId();
            }
            deviceCodeChecked = true;
            return;
        }

        // 兜底：随机设备码
        String randomDeviceCode = createRandomDeviceCode();
        Constants.OAID = randomDeviceCode;
        LogTool.w("DeviceCodePresent", "无可用标识，随机生成设备码: " + randomDeviceCode);
        if (!Kits.Empty.check(Constants.OAID)) {
            CallbackNotifier.notifyOaId();
        }
        // Reached on every path that gets this far, so later calls skip unless OAID has been
        // emptied.
        deviceCodeChecked = true;
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        // A null array throws NullPointerException here; an empty array returns "".
        if (bytes.length == 0) return "";
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0–255. For example, (byte)-1 becomes
            // 255, with high nibble 15 and low nibble 15, giving "ff".
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
