/*
 * Holds the SDK's shared integer and string constants, grouped by topic in static nested classes:
 * error codes, player formats, modes and states, download and recording results, device and
 * storage states, and on-screen-display settings. Nothing here has behavior or state beyond the
 * values, and code reads them as TPSDKCommon.Group.NAME. Many groups reuse the same small numbers,
 * so a value such as 2 means a different thing in each group and only makes sense next to its
 * group. The groups from PlayError through MsgResourceType declare plain static int fields, while
 * the others are static final.
 */
package com.jaltatia.sdk.tpopensdk.common;

/**
 * Has no instance members; every value sits in a static field, either at the top level or inside a
 * static nested class, so none of it needs an instance of TPSDKCommon.
 */
public class TPSDKCommon {
    /**
     * Port 80 is the standard HTTP port, used here as the device default.
     */
    public static final int IPC_DEV_DEFAULT_HTTP_PORT = 80;
    /**
     * The default user name for logging in to a device is the literal "admin".
     */
    public static final String IPC_DEV_DEFAULT_LOGIN_USR = "admin";
    /**
     * The name of the top-level group is the literal "root".
     */
    public static final String IPC_DEV_ROOT_GROUP = "root";

    /**
     * Success is 0 and every failure code is negative, from -1 down to -14, so for these values a
     * check of code < 0 tells failure from success.
     */
    public static class ErrorCode {
        public static final int IPC_EC_OK = 0;                   // 成功
        public static final int IPC_EC_GENERAL = -1;             // 通用错误
        public static final int IPC_EC_TIMEOUT = -2;             // 超时
        public static final int IPC_EC_NET_ERROR = -3;           // 网络错误
        public static final int IPC_EC_NOT_IMPLEMENTED = -4;     // 未实现
        public static final int IPC_EC_NOT_SUPPORTED = -5;       // 不支持
        public static final int IPC_EC_DEV_NOT_FOUND = -6;       // 设备未找到
        public static final int IPC_EC_PERMISSION = -7;          // 无权限
        public static final int IPC_EC_REJECTED = -8;            // 被拒绝
        public static final int IPC_EC_CANCELED = -9;            // 被取消
        public static final int IPC_EC_RVAL = -10;               // 返回值错误
        public static final int IPC_EC_AGAIN = -11;              // 重试
        public static final int IPC_EC_EXIT = -12;               // 退出
        public static final int IPC_EC_CERTIFICATE_INVALID = -13;// 证书无效
        public static final int IPC_EC_INSUFFICIENT_SPACE = -14; // 空间不足
    }

    /**
     * The values run 0 to 3 without a gap, then jump to 8; the numbers 4 to 7 are not defined in
     * this group.
     */
    public static class Format {
        public static final int TPPLAYER_FORMAT_UNDET = 0;
        public static final int TPPLAYER_FORMAT_MPEGTS = 1;
        public static final int TPPLAYER_FORMAT_MP4 = 2;
        public static final int TPPLAYER_FORMAT_ES = 3;
        public static final int TPPLAYER_FORMAT_WITH_BACKUP = 8;
    }

    /**
     * Only two states: 0 when not recording and 1 while recording.
     */
    public static class RecordStatus {
        public static final int TPPLAYER_STATUS_RECORD_IDLE = 0;
        public static final int TPPLAYER_STATUS_RECORDING = 1;
    }

    /**
     * The -1 value lies outside the valid range of 0 and 1, so it can mark a quality that was
     * never set.
     */
    public static class Quality {
        public static final int QUALITY_INVALID = -1;
        public static final int QUALITY_FLUENCY = 0;
        public static final int QUALITY_CLEAR = 1;
    }

    /**
     * Half duplex is 0 and full duplex is 1.
     */
    public static class TalkMode {
        public static final int TPPLAYER_TALK_HALF_DUPLEX = 0;
        public static final int TPPLAYER_TALK_FULL_DUPLEX = 1;
    }

    /**
     * The numbering starts at 1, so 0 is not a playback type here.
     */
    public static class PlayBackType {
        public static final int TPPLAYER_PLAYBACK_EVENT_TIMING = 1;
        public static final int TPPLAYER_PLAYBACK_EVENT_MOTION = 2;
    }

    /**
     * ALL is a value of its own and not a bit mask of the others: REMOTE | LOCAL gives 0 | 1 = 1,
     * which is LOCAL and not ALL (4).
     */
    public static class ListType {
        public static final int IPC_DEV_LIST_TYPE_INVALID = -1; // 无效
        public static final int IPC_DEV_LIST_TYPE_REMOTE = 0;   // 在线
        public static final int IPC_DEV_LIST_TYPE_LOCAL = 1;    // 同网段
        public static final int IPC_DEV_LIST_TYPE_DIRECT = 2;   // 直连
        public static final int IPC_DEV_LIST_TYPE_ONBOARD = 3;  // 已添加
        public static final int IPC_DEV_LIST_TYPE_ALL = 4;      // 所有
    }

    /**
     * NONE is 0, so an int field that has not been assigned reads as no play mode.
     */
    public static class PlayMode {
        public static final int TPPLAYER_PARAM_PLAYMODE_NONE = 0;
        public static final int TPPLAYER_PARAM_PLAYMODE_PREVIEW = 1;
        public static final int TPPLAYER_PARAM_PLAYMODE_PLAYBACK = 2;
        public static final int TPPLAYER_PARAM_PLAYMODE_DOWNLOAD = 3;
    }

    /**
     * Media Player Status
     */
    public static class MPStatus {
        /**
         * INVALID is 0, the default value of an int field in Java, so a status that was never set
         * reads as INVALID. The eight states take the values 0 to 7.
         */
        public static final int IPCMP_STATUS_INVALID = 0;
        public static final int IPCMP_STATUS_LOADING = 1;
        public static final int IPCMP_STATUS_PLAYING = 2;
        public static final int IPCMP_STATUS_PAUSED = 3;
        public static final int IPCMP_STATUS_TO_STOP = 4;
        public static final int IPCMP_STATUS_NO_STREAM = 5;
        public static final int IPCMP_STATUS_FAILURE = 6;
        public static final int IPCMP_STATUS_STOPPED = 7;
    }

    /**
     * These fields are not final, so they are not compile-time constants: they cannot be case
     * labels in a switch, and any code can reassign them while the program runs. OK is 0, and the
     * codes run without a gap from 1 up to the catch-all ERROR at 30.
     */
    public static class PlayError {
        public static int TPPLAYER_PLAY_OK = 0;
        public static int TPPLAYER_PLAY_FINISHED = 1;
        public static int TPPLAYER_PLAY_TIME_OUT = 2;
        public static int TPPLAYER_PLAY_AUTH_FAILED = 3;
        public static int TPPLAYER_PLAY_UNSUPPORT_FORMAT = 4;
        public static int TPPLAYER_PLAY_TOO_MANY_REQUESTS = 5;
        public static int TPPLAYER_PLAY_SERVICE_UNAVAILABLE = 6;
        public static int TPPLAYER_PLAY_TOO_MANY_CLIENT = 7;
        public static int TPPLAYER_PLAY_INSUFFICIENT_BANDWIDTH = 8;
        public static int TPPLAYER_PLAY_STORAGE_ERRORS = 9;
        public static int TPPLAYER_PLAY_RANGE_EXCEEDED = 10;
        public static int TPPLAYER_PLAY_SEARCHVIDEO_STORAGEERROR = 11;
        public static int TPPLAYER_PLAY_DEVICE_OFFLINE = 12;
        public static int TPPLAYER_PLAY_DEVICE_UNBIND = 13;
        public static int TPPLAYER_PLAY_NO_INTERNET_CONNECTION = 14;
        public static int TPPLAYER_PLAY_OVER_TIME_LIMIT = 15;
        public static int TPPLAYER_PLAY_SYSLOCKED = 16;
        public static int TPPLAYER_PLAY_INVALID_CHANNEL = 17;
        public static int TPPLAYER_PLAY_UNSUPPORT_VIDEO_CODEC_TYPE = 18;
        public static int TPPLAYER_PLAY_PARAMETER_ERROR = 19;
        public static int TPPLAYER_PLAY_FREQUENT_REQUEST = 20;
        public static int TPPLAYER_PLAY_SERVER_INTERNAL_ERROR = 21;
        public static int TPPLAYER_PLAY_SERVER_PERMISSION_DENIED = 22;
        public static int TPPLAYER_PLAY_REQUEST_TIMEOUT = 23;
        public static int TPPLAYER_PLAY_DEVICE_PERMISSION_DENIED = 24;
        public static int TPPLAYER_PLAY_TOKEN_EXPIRED = 25;
        public static int TPPLAYER_PLAY_DEVICE_ID_NOT_EXIST = 26;
        public static int TPPLAYER_PLAY_SHARE_EXPIRED = 27;
        public static int TPPLAYER_PLAY_DEIVCE_EXCEPTION = 28;
        public static int TPPLAYER_PLAY_SESSION_UNAVAILABLE = 29;
        public static int TPPLAYER_PLAY_ERROR = 30;
    }

    /**
     * Like PlayError, these fields are not final. The codes run from OK at 0 to the catch-all
     * ERROR at 6.
     */
    public static class RecordError {
        public static int TPPLAYER_RECORD_OK = 0;
        public static int TPPLAYER_RECORD_TOO_SHORT = 1;
        public static int TPPLAYER_RECORD_FULL_DISK = 2;
        public static int TPPLAYER_RECORD_END_WITH_FULL_DISK = 3;
        public static int TPPLAYER_RECORD_UNSUPPORT_FORMAT = 4;
        public static int TPPLAYER_RECORD_IO_ERROR = 5;
        public static int TPPLAYER_RECORD_ERROR = 6;
    }

    /**
     * These fields are not final. The eight states take the values 0 to 7, with INITED at 0.
     */
    public static class DownloadStatus {
        public static int IPC_DOWNLOAD_STATUS_INITED = 0;
        public static int IPC_DOWNLOAD_STATUS_QUEUED = 1;
        public static int IPC_DOWNLOAD_STATUS_RUNNING = 2;
        public static int IPC_DOWNLOAD_STATUS_STOPPING = 3;
        public static int IPC_DOWNLOAD_STATUS_STOPPED = 4;
        public static int IPC_DOWNLOAD_STATUS_COMPLETED = 5;
        public static int IPC_DOWNLOAD_STATUS_FAILED = 6;
        public static int IPC_DOWNLOAD_STATUS_REMOVED = 7;
    }

    /**
     * These fields are not final. The four media types take the values 0 to 3.
     */
    public static class MediaType {
        public static int IPC_DOWNLOADER_MEDIA_TYPE_VIDEO = 0;
        public static int IPC_DOWNLOADER_MEDIA_TYPE_MESSAGE_IMAGE = 1;
        public static int IPC_DOWNLOADER_MEDIA_TYPE_NORMAL_IMAGE = 2;
        public static int IPC_DOWNLOADER_MEDIA_TYPE_FRAME = 3;
    }

    /**
     * These fields are not final. UNDEFINE is 0, so a tour type that was never set matches it.
     */
    public static class TourType {
        public static int IPC_TOUR_TYPE_UNDEFINE = 0;   //未定义
        public static int IPC_TOUR_TYPE_SCAN_TOUR = 1;  //扫描巡航
        public static int IPC_TOUR_TYPE_MULTI_ARMING = 2;  //多区域布防守护
    }

    /**
     * These fields are not final. NONE is -1, below the real types IPC (0) and NVR (1).
     */
    public static class DevType {
        public static int IPC_DEV_TYPE_NONE = -1;
        public static int IPC_DEV_TYPE_IPC = 0;
        public static int IPC_DEV_TYPE_NVR = 1;
    }

    /**
     * These fields are not final. INVALID is -1, so 0 means offline and is not an unset marker.
     */
    public static class DevState {
        public static int IPC_DEV_STATE_INVALID = -1; // 无效
        public static int IPC_DEV_STATE_OFFLINE = 0;  // 离线
        public static int IPC_DEV_STATE_ONLINE = 1;   // 在线
    }

    /**
     * These fields are not final. Each value picks which switch is meant, from 0 to 2, and says
     * nothing about whether that switch is on or off.
     */
    public static class DevSetSwitchType {
        public static int IPC_DEV_SWITCH_LED = 0; // 跟踪指示灯
        public static int IPC_DEV_SWITCH_TRACE_TARGET = 1; // 追焦
        public static int IPC_DEV_SWITCH_STORAGE_LOOP = 2; // 存储模式是否为循环
    }

    /**
     * These fields are not final. The values 0 to 3 pick which group of settings to restore.
     */
    public static class DevConfigRecoveryMode {
        public static int IPC_DEV_CONFIG_RECOVERY_VIDEO = 0; // 视频
        public static int IPC_DEV_CONFIG_RECOVERY_IMAGE = 1; // 图像
        public static int IPC_DEV_CONFIG_RECOVERY_OSD = 2; // 字符叠加
        public static int IPC_DEV_CONFIG_RECOVERY_ROI = 3; // 感兴趣区域
    }

    /**
     * These fields are not final. The values start at 1, so an int field that has not been
     * assigned (0) matches neither image nor video.
     */
    public static class MsgResourceType {
        public static int IPC_MESSAGE_RESOURCE_TYPE_IMAGE = 1;
        public static int IPC_MESSAGE_RESOURCE_TYPE_VIDEO = 2;
    }

    public static class PlayerDecodeMode {
        /**
         * The fields are static final again from this group to the end of the class.
         * Hardware-prior is 0 and software-only is 1.
         */
        public static final int TPPLAYER_DECODE_MODE_HARDWARE_PRIOR = 0;
        public static final int TPPLAYER_DECODE_MODE_SOFTWARE_ONLY = 1;
    }

    public static class DisplayMode {
        /**
         * ORIGIN is 0, and the fisheye display modes take 1 to 8 without a gap.
         */
        public static final int TPPLAYER_DISPLAY_MODE_ORIGIN = 0;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_360D =1;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_180D = 2;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_CYLINDER = 3;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_LONGITUDE = 4;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_CALIB = 5;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_WIN_PLANE_TOP_QUAD = 6;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_WIN_PLANE_TOP = 7;
        public static final int TPPLAYER_DISPLAY_MODE_FISHEYE_WIN_PLANE_WALL = 8;
    }

    public static class StorageType {
        /**
         * Local storage is 0 and cloud storage is 1.
         */
        public static final int IPC_DEF_SD_TYPE_LOCAL = 0;          // 本地存储
        public static final int IPC_DEF_SD_TYPE_REMOTE = 1;         // 云存储
    }

    public static class StorageStatus {
        /**
         * UNKNOWN is -1 and NONE is 0, so an unset int field reads as no storage and not as
         * unknown. The states run from -1 to 10.
         */
        public static final int IPC_STORAGE_STATUS_UNKNOWN = -1;    // 未知
        public static final int IPC_STORAGE_STATUS_NONE = 0;        // 无
        public static final int IPC_STORAGE_STATUS_UNFORMATTED = 1; // 未格式化
        public static final int IPC_STORAGE_STATUS_NORMAL = 2;      // 正常
        public static final int IPC_STORAGE_STATUS_INSUFFICIENT = 3;// 空间不足
        public static final int IPC_STORAGE_STATUS_FORMATTING = 4;  // 正在格式化
        public static final int IPC_STORAGE_STATUS_OFFLINE = 5;     // 离线
        public static final int IPC_STORAGE_STATUS_ABNORMAL = 6;    // 异常
        public static final int IPC_STORAGE_STATUS_FULL = 7;        // 空间已满
        public static final int IPC_STORAGE_STATUS_MISS = 8;        // 缺失
        public static final int IPC_STORAGE_STATUS_DATA_ERROR = 9;  // 数据异常
        public static final int IPC_STORAGE_STATUE_HIBERNATION = 10;// 休眠
    }

    public static class StorageDetectStatus {
        /**
         * NORMAL is 0, and the fault and check states run from 1 to 8.
         */
        public static final int DISK_DETECT_STATUS_NORMAL = 0;     // 正常
        public static final int DISK_DETECT_STATUS_DETECTING = 1;  // 检测中
        public static final int DISK_DETECT_STATUS_DILATANT = 2;   // 坏道
        public static final int DISK_DETECT_STATUS_DILATANT_SUSPECT = 3;    // 疑似坏道
        public static final int DISK_DETECT_STATUS_LOW_SPEED = 4;   // 读写速度慢
        public static final int DISK_DETECT_STATUS_FAILED = 5;      // 健康度下降
        public static final int DISK_DETECT_STATUS_CID_ILLEGAL = 6; // CID不匹配
        public static final int DISK_DETECT_STATUS_BROKEN = 7;      // 物理损坏
        public static final int DISK_DETECT_STATUS_ABNORMAL = 8;    // 异常
    }

    public static class StorageRWAttr {
        /**
         * Read-write is 0, read-only is 1 and write-only is 2; read-write is not the sum or
         * bitwise OR of the other two (1 | 2 = 3).
         */
        public static final int TYPE_RW_ATTR_RW = 0;//可读可写
        public static final int TYPE_RW_ATTR_R = 1;//只读
        public static final int TYPE_RW_ATTR_W = 2;//只写
    }

    /**
     * Holds four sets of values that share numbers: font size, font color and display type each
     * start at 0, while the display range values start at 1 and have no 0 entry.
     */
    public static class OSDDefine {
        //字体
        public static final int OSD_FONT_SIZE_AUTO = 0;
        /**
         * The number in each size name is not its value; for example, OSD_FONT_SIZE_32 holds 2 and
         * OSD_FONT_SIZE_64 holds 4.
         */
        public static final int OSD_FONT_SIZE_16 = 1;
        public static final int OSD_FONT_SIZE_32 = 2;
        public static final int OSD_FONT_SIZE_48 = 3;
        public static final int OSD_FONT_SIZE_64 = 4;

        //文字颜色
        public static final int OSD_FONT_COLOR_AUTO = 0;
        /**
         * As with font size, AUTO is 0 and the fixed colors take 1 to 5.
         */
        public static final int OSD_FONT_COLOR_BLACK = 1;
        public static final int OSD_FONT_COLOR_WHITE = 2;
        public static final int OSD_FONT_COLOR_RED = 3;
        public static final int OSD_FONT_COLOR_GREEN = 4;
        public static final int OSD_FONT_COLOR_BLUE = 5;

        //文字显示属性
        public static final int OSD_FONT_DISPLAY_TPYE_NOT_TRANSPARENT_NOT_BLINK = 0;//不透明 不闪烁
        /**
         * The display type packs two choices into one value, from 0 to 3, one for each mix of
         * transparent and blinking.
         */
        public static final int OSD_FONT_DISPLAY_TPYE_TRANSPARENT_NOT_BLINK = 1;//透明 不闪烁
        public static final int OSD_FONT_DISPLAY_TPYE_NOT_TRANSPARENT_BLINK = 2;//不透明 闪烁
        public static final int OSD_FONT_DISPLAY_TPYE_TRANSPARENT_BLINK = 3;//透明 闪烁

        // 显示范围
        public static final int OSD_DISPLAY_RANGE_2S = 1; // 2秒无操作后关闭画面
        /**
         * The timed options hold 1 to 3, and their values do not match the seconds in their names;
         * for example, the 10-second option holds 3.
         */
        public static final int OSD_DISPLAY_RANGE_5S = 2; // 5秒无操作后关闭画面
        public static final int OSD_DISPLAY_RANGE_10S = 3; // 10秒无操作后关闭画面
        public static final int OSD_DISPLAY_RANGE_ALWAYS_CLOSE = 4; // 画面持续关
        public static final int OSD_DISPLAY_RANGE_ALWAYS_OPEN = 5; //画面持续开

    }

    public static class GB28181Define {
        /**
         * The main stream is 0 and the sub stream is 1.
         */
        public static final int GB28181_MAIN_STREAM = 0; // 主码流
        public static final int GB28181_SUB_STREAM = 1; // 副码流
    }
}
