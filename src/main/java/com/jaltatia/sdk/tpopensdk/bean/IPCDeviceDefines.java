/*
 * Groups plain data holders for camera device settings and status, each a static nested class that
 * stores the values given to its single all-arguments constructor and exposes them through
 * getters, setters or public fields. No class validates, converts or copies its input: numbers,
 * strings, lists and arrays are stored as given and read back unchanged. Several holders nest
 * others, such as a record plan holding day plans that hold time sections, or an OSD setting
 * holding label entries, so one object graph carries a whole setting. No class overrides equals,
 * hashCode or toString, so two holders with equal values still compare unequal and print as class
 * name and hash.
 */
package com.jaltatia.sdk.tpopensdk.bean;

import java.util.ArrayList;

/**
 * Serves only as a namespace with no fields of its own; every nested class is static, so callers
 * write new IPCDeviceDefines.IPCPreset(...) and need no instance of this outer class.
 */
public class IPCDeviceDefines {

    /**
     * Holds one stored camera position: an int identifier, a name, a read-only flag and pan, tilt
     * and zoom as floats. Fields are package-private, so code in this package can read or write
     * them directly without going through the accessors.
     */
    public static class IPCPreset
    {
        /**
         * These initial values are overwritten by the only constructor, which assigns every field,
         * so they never survive on a constructed object.
         */
        int mID = 0;
        String mStrName = null;
        boolean mReadOnly = false;
        float mPositionPan = 0;
        float mPositionTilt = 0;
        float mPositionZoom = 0;

        /**
         * Arguments are assigned in declaration order; pan, tilt and zoom are three adjacent
         * floats, so swapping two of them at a call site compiles and stores the wrong axis.
         */
        public IPCPreset(int iID, String strName, boolean bReadOnly, float fPositionPan, float fPositionTilt, float fPositionZoom) {
            this.mID = iID;
            this.mStrName = strName;
            this.mReadOnly = bReadOnly;
            this.mPositionPan = fPositionPan;
            this.mPositionTilt = fPositionTilt;
            this.mPositionZoom = fPositionZoom;
        }

        public int getID() {
            return mID;
        }
        public void setID(int ID) {
            this.mID = ID;
        }

        public String getStrName() {
            return mStrName;
        }
        public void setStrName(String strName) {
            this.mStrName = strName;
        }

        /**
         * The getter keeps the field's m prefix in its name while its setter, setReadOnly, does
         * not, so a rename must search for both spellings.
         */
        public boolean ismReadOnly() {
            return mReadOnly;
        }
        public void setReadOnly(boolean readOnly) {
            this.mReadOnly = readOnly;
        }

        public float getPositionPan() {
            return mPositionPan;
        }
        public void setPositionPan(float positionPan) {
            this.mPositionPan = positionPan;
        }

        public float getPositionTilt() {
            return mPositionTilt;
        }
        public void setPositionTilt(float positionTilt) {
            this.mPositionTilt = positionTilt;
        }

        public float getPositionZoom() {
            return mPositionZoom;
        }
        public void setPositionZoom(float positionZoom) {
            this.mPositionZoom = positionZoom;
        }
    }



    /**
     * Describes one client connected to the device: an int connection type plus IP, model and
     * location text. The fields have no initialisers, but the constructor sets all four, so a
     * field is null only when null is passed.
     */
    public static class IPCConnectedClient
    {
        int mConnectType;
        String mStrIP;
        String mStrModel;
        String mStrLocation;

        /**
         * The IP is stored as text and not parsed or checked, so whatever string the caller
         * passes, including null, is what getStrIP returns.
         */
        public IPCConnectedClient(int iConnectType, String strIP, String strModel, String strLocation) {
            this.mConnectType = iConnectType;
            this.mStrIP = strIP;
            this.mStrModel = strModel;
            this.mStrLocation = strLocation;
        }

        public int getConnectType() {
            return mConnectType;
        }
        public void setConnectType(int connectType) {
            this.mConnectType = connectType;
        }
        public String getStrIP() {
            return mStrIP;
        }
        public void setStrIP(String strIP) {
            this.mStrIP = strIP;
        }
        public String getStrModel() {
            return mStrModel;
        }
        public void setStrModel(String strModel) {
            this.mStrModel = strModel;
        }
        public String getStrLocation() {
            return mStrLocation;
        }
        public void setStrLocation(String strLocation) {
            this.mStrLocation = strLocation;
        }
    }


    /**
     * Bundles eight int image settings: switch mode, rotation, flip, a schedule start and end,
     * night-vision mode, a white-lamp level and a licence-plate mode. The meaning of each code is
     * not defined here; the holder stores and returns the raw numbers.
     */
    public static class IPCImageSwitch
    {
        int mSwitchMode = 0;
        int mRotateType = 0;
        int mFlipType = 0;
        /**
         * The schedule bounds are two independent ints and nothing here orders them, so an end
         * earlier than the start is stored as given.
         */
        int mScheduleStartTime = 0;
        int mScheduleEndTime = 0;
        int mNightVisionMode = 0;
        int mWhiteLampInsensityLevel = 0;
        int mClearLicencePlateMode = 0;

        /**
         * Parameter names repeat the field names, so each assignment needs this. to reach the
         * field; without it the parameter would be assigned to itself and the field would stay at
         * its initial 0.
         */
        public IPCImageSwitch(int mSwitchMode, int mRotateType, int mFlipType, int mScheduleStartTime, int mScheduleEndTime, int mNightVisionMode, int mWhiteLampInsensityLevel, int mClearLicencePlateMode) {
            this.mSwitchMode = mSwitchMode;
            this.mRotateType = mRotateType;
            this.mFlipType = mFlipType;
            this.mScheduleStartTime = mScheduleStartTime;
            this.mScheduleEndTime = mScheduleEndTime;
            this.mNightVisionMode = mNightVisionMode;
            this.mWhiteLampInsensityLevel = mWhiteLampInsensityLevel;
            this.mClearLicencePlateMode = mClearLicencePlateMode;
        }

        public int getSwitchMode() {
            return mSwitchMode;
        }

        public void setSwitchMode(int switchMode) {
            this.mSwitchMode = switchMode;
        }

        public int getRotateType() {
            return mRotateType;
        }

        public void setRotateType(int rotateType) {
            this.mRotateType = rotateType;
        }

        public int getFlipType() {
            return mFlipType;
        }

        public void setFlipType(int flipType) {
            this.mFlipType = flipType;
        }

        public int getScheduleStartTime() {
            return mScheduleStartTime;
        }

        public void setScheduleStartTime(int scheduleStartTime) {
            this.mScheduleStartTime = scheduleStartTime;
        }

        public int getScheduleEndTime() {
            return mScheduleEndTime;
        }

        public void setScheduleEndTime(int scheduleEndTime) {
            this.mScheduleEndTime = scheduleEndTime;
        }

        public int getNightVisionMode() {
            return mNightVisionMode;
        }

        public void setNightVisionMode(int nightVisionMode) {
            this.mNightVisionMode = nightVisionMode;
        }

        public int getWhiteLampInsensityLevel() {
            return mWhiteLampInsensityLevel;
        }

        public void setWhiteLampInsensityLevel(int whiteLampInsensityLevel) {
            this.mWhiteLampInsensityLevel = whiteLampInsensityLevel;
        }

        public int getClearLicencePlateMode() {
            return mClearLicencePlateMode;
        }

        public void setClearLicencePlateMode(int clearLicencePlateMode) {
            this.mClearLicencePlateMode = clearLicencePlateMode;
        }
    }

    /**
     * Carries motion-detection settings as three ints; enable is an int, not a boolean, so the
     * holder accepts any number there and does not limit it to two states.
     */
    public static class IPCMotionDetectInfo
    {
        int mEnable = 0;
        int mSensitivity = 0;
        int mDigitalSensitivity = 0;

        /**
         * Arguments go enable, sensitivity, then digital sensitivity; the two sensitivities are
         * adjacent ints, so passing them in swapped order compiles unnoticed.
         */
        public IPCMotionDetectInfo(int iEnable, int iSensitivity, int iDigitalSensitivity) {
            this.mEnable = iEnable;
            this.mSensitivity = iSensitivity;
            this.mDigitalSensitivity = iDigitalSensitivity;
        }

        public int getEnable() {
            return mEnable;
        }

        public void setEnable(int enable) {
            this.mEnable = enable;
        }

        public int getSensitivity() {
            return mSensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.mSensitivity = sensitivity;
        }

        public int getDigitalSensitivity() {
            return mDigitalSensitivity;
        }

        public void setDigitalSensitivity(int digitalSensitivity) {
            this.mDigitalSensitivity = digitalSensitivity;
        }
    }

    /**
     * Holds passenger-flow settings: two int switches and a line segment given by start and end
     * coordinates. The coordinates have no range or order checks, so a segment whose end equals
     * its start is accepted.
     */
    public static class IPCPassengerFlow
    {
        int mEnabled = 0;
        int mOSDEnabled = 0;
        int mStartX = 0;
        int mStartY = 0;
        int mEndX = 0;
        int mEndY = 0;

        /**
         * Order is enabled, OSD flag, start x, start y, end x, end y; all six are ints, so a
         * reordered call still compiles and stores a different segment.
         */
        public IPCPassengerFlow(int iEnabled, int iOSDEnabled, int iStartX, int iStartY, int iEndX, int iEndY) {
            this.mEnabled = iEnabled;
            this.mOSDEnabled = iOSDEnabled;
            this.mStartX = iStartX;
            this.mStartY = iStartY;
            this.mEndX = iEndX;
            this.mEndY = iEndY;
        }

        public int getEnabled() {
            return mEnabled;
        }

        public void setEnabled(int enabled) {
            this.mEnabled = enabled;
        }

        public int getOSDEnabled() {
            return mOSDEnabled;
        }

        public void setOSDEnabled(int OSDEnabled) {
            this.mOSDEnabled = OSDEnabled;
        }

        public int getStartX() {
            return mStartX;
        }

        public void setStartX(int startX) {
            this.mStartX = startX;
        }

        public int getStartY() {
            return mStartY;
        }

        public void setStartY(int startY) {
            this.mStartY = startY;
        }

        public int getEndX() {
            return mEndX;
        }

        public void setEndX(int endX) {
            this.mEndX = endX;
        }

        public int getEndY() {
            return mEndY;
        }

        public void setEndY(int endY) {
            this.mEndY = endY;
        }
    }


    /**
     * Describes one wireless access point by SSID, a status code and a password-status code; the
     * SSID field lacks the m prefix its siblings use.
     */
    public static class IPCWlanApInfo
    {
        String strSSID = null;
        int mStatus = 0;
        int mPasswordStatus = 0;

        /**
         * All three parameters share their field names, which is why every assignment here depends
         * on this.
         */
        public IPCWlanApInfo(String strSSID, int mStatus, int mPasswordStatus) {
            this.strSSID = strSSID;
            this.mStatus = mStatus;
            this.mPasswordStatus = mPasswordStatus;
        }

        public String getStrSSID() {
            return strSSID;
        }

        public void setStrSSID(String strSSID) {
            this.strSSID = strSSID;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            this.mStatus = status;
        }

        public int getPasswordStatus() {
            return mPasswordStatus;
        }

        public void setPasswordStatus(int passwordStatus) {
            this.mPasswordStatus = passwordStatus;
        }
    }


    /**
     * Records the current wireless link as an int link type, the SSID and an int signal strength.
     */
    public static class IPCWifiConnectInfo
    {
        int mLinktype = 0;
        String strSsid = null;
        int mRssi = 0;

        /**
         * Only strSsid shares its parameter's name, so it is the one assignment that needs this.;
         * the other two would reach their fields without it.
         */
        public IPCWifiConnectInfo(int iLinktype, String strSsid, int iRssi) {
            this.mLinktype = iLinktype;
            this.strSsid = strSsid;
            this.mRssi = iRssi;
        }

        public int getLinktype() {
            return mLinktype;
        }

        public void setLinktype(int linktype) {
            this.mLinktype = linktype;
        }

        public String getStrSsid() {
            return strSsid;
        }

        public void setStrSsid(String strSsid) {
            this.strSsid = strSsid;
        }

        public int getRssi() {
            return mRssi;
        }

        public void setRssi(int rssi) {
            this.mRssi = rssi;
        }
    }

    /**
     * Describes the settings of one video stream, with encoding, resolution and bitrate type held
     * as text and quality, frame rate and bitrate as ints. Values are kept verbatim, so a
     * resolution string is not split into width and height here.
     */
    public static class IPCVideoInfo
    {
        String mEncodeType = null;
        String mResolution = null;
        String mBitrateType = null;
        int mQuality = 0;
        int mFrameRate = 0;
        int mBitrate = 0;

        public IPCVideoInfo(String iStrEncodeType, String iStrResolution, String iStrBitrateType, int iQuality, int iFrameRate, int iBitrate) {
            this.mEncodeType = iStrEncodeType;
            this.mResolution = iStrResolution;
            this.mBitrateType = iStrBitrateType;
            // This line omits this. yet still writes the field, because no parameter named
            // mQuality shadows it.
            mQuality = iQuality;
            this.mFrameRate = iFrameRate;
            this.mBitrate = iBitrate;
        }

        public String getEncodeType() {
            return mEncodeType;
        }

        public void setEncodeType(String iStrEncodeType) {
            this.mEncodeType = iStrEncodeType;
        }

        /**
         * The accessors carry a Str prefix that the fields mResolution and mBitrateType lack, so
         * getStrResolution and setStrResolution are the way to reach mResolution.
         */
        public String getStrResolution() {
            return mResolution;
        }

        public void setStrResolution(String mStrResolution) {
            this.mResolution = mStrResolution;
        }

        public String getStrBitrateType() {
            return mBitrateType;
        }

        public void setStrBitrateType(String mStrBitrateType) {
            this.mBitrateType = mStrBitrateType;
        }

        public int getQuality() {
            return mQuality;
        }

        public void setQuality(int iQuality) {
            this.mQuality = iQuality;
        }

        public int getFrameRate() {
            return mFrameRate;
        }

        public void setFrameRate(int iFrameRate) {
            this.mFrameRate = iFrameRate;
        }

        public int getBitrate() {
            return mBitrate;
        }

        public void setBitrate(int iBitrate) {
            this.mBitrate = iBitrate;
        }
    }

    /**
     * Lists the values on offer for each video setting, one ArrayList per setting, parallel to the
     * fields of IPCVideoInfo. There are getters but no setters, so a list can only be replaced
     * through the constructor or by code in this package.
     */
    public static class IPCVideoCapability
    {
        ArrayList<String> mListEncodeTypes = null;
        ArrayList<String> mListBitrateTypes = null;
        ArrayList<String> mListResolutions = null;
        ArrayList<Integer> mListBitrates = null;
        ArrayList<Integer> mListFrameRates = null;
        ArrayList<Integer> mListQuality = null;

        /**
         * Each list is stored by reference, not copied, so later changes the caller makes to a
         * passed list show through this object, and a null argument makes the matching getter
         * return null.
         */
        public IPCVideoCapability(ArrayList<String> mListEncodeTypes, ArrayList<String> mListBitrateTypes, ArrayList<String> mListResolutions, ArrayList<Integer> mListBitrates, ArrayList<Integer> mListFrameRates, ArrayList<Integer> mListQuality) {
            this.mListEncodeTypes = mListEncodeTypes;
            this.mListBitrateTypes = mListBitrateTypes;
            this.mListResolutions = mListResolutions;
            this.mListBitrates = mListBitrates;
            this.mListFrameRates = mListFrameRates;
            this.mListQuality = mListQuality;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes what every
         * other holder of this object sees.
         */
        public ArrayList<String> getListEncodeTypes() {
            return mListEncodeTypes;
        }

        public ArrayList<String> getListBitrateTypes() {
            return mListBitrateTypes;
        }

        public ArrayList<String> getListResolutions() {
            return mListResolutions;
        }

        public ArrayList<Integer> getListBitrates() {
            return mListBitrates;
        }

        public ArrayList<Integer> getListFrameRates() {
            return mListFrameRates;
        }

        public ArrayList<Integer> getListQuality() {
            return mListQuality;
        }
    }

    /**
     * Pairs an int enable switch with an int tour type; both are stored and returned unchanged,
     * with no check on their values.
     */
    public static class IPCTourInfo
    {
        int mEnabled;
        int mTourType;

        public IPCTourInfo(int iEnabled, int iTourType) {
            this.mEnabled = iEnabled;
            this.mTourType = iTourType;
        }

        public int getEnabled() {
            return mEnabled;
        }

        public void setEnabled(int enabled) {
            this.mEnabled = enabled;
        }

        public int getTourType() {
            return mTourType;
        }

        public void setTourType(int tourType) {
            this.mTourType = tourType;
        }
    }

    /**
     * Holds one recording time slot as separate start and end hours and minutes plus an int type.
     * For example, a slot from 8:30 to 17:45 is built as new IPCRecordPlanSection(8, 30, 17, 45,
     * type); none of the values is range-checked, so an hour of 25 would be stored too.
     */
    public static class IPCRecordPlanSection
    {
        int mStartHour;
        int mStartMin;
        int mEndHour;
        int mEndMin;
        int mType;

        /**
         * Parameters shadow the fields, hence this. on each line; the order is start hour, start
         * minute, end hour, end minute, then type.
         */
        public IPCRecordPlanSection(int mStartHour, int mStartMin, int mEndHour, int mEndMin, int mType) {
            this.mStartHour = mStartHour;
            this.mStartMin = mStartMin;
            this.mEndHour = mEndHour;
            this.mEndMin = mEndMin;
            this.mType = mType;
        }

        public int getStartHour() {
            return mStartHour;
        }

        public void setStartHour(int startHour) {
            this.mStartHour = startHour;
        }

        public int getStartMin() {
            return mStartMin;
        }

        public void setStartMin(int startMin) {
            this.mStartMin = startMin;
        }

        public int getEndHour() {
            return mEndHour;
        }

        public void setEndHour(int endHour) {
            this.mEndHour = endHour;
        }

        public int getEndMin() {
            return mEndMin;
        }

        public void setEndMin(int endMin) {
            this.mEndMin = endMin;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }
    }

    /**
     * Groups the slots of one day as a count and a list. The two are stored separately and neither
     * setter touches the other, so after replacing the list with one of, say, three sections,
     * setNumSection(3) must also be called to keep them in step.
     */
    public static class IPCRecordPlanDay
    {
        int mNumSection;
        ArrayList<IPCRecordPlanSection> mPlanSection;

        public IPCRecordPlanDay(int mNumSection, ArrayList<IPCRecordPlanSection> mPlanSection) {
            this.mNumSection = mNumSection;
            this.mPlanSection = mPlanSection;
        }

        public int getNumSection() {
            return mNumSection;
        }

        public void setNumSection(int numSection) {
            this.mNumSection = numSection;
        }

        /**
         * Returns the stored list itself; appending a section through it leaves the count returned
         * by getNumSection unchanged.
         */
        public ArrayList<IPCRecordPlanSection> getPlanSection() {
            return mPlanSection;
        }

        public void setPlanSection(ArrayList<IPCRecordPlanSection> planSection) {
            this.mPlanSection = planSection;
        }
    }

    /**
     * Top of the recording schedule: an int enable switch and a list of IPCRecordPlanDay entries,
     * each holding IPCRecordPlanSection slots, so a schedule is read plan, then day, then section.
     * Nothing here fixes how many days the list holds or which index stands for which day.
     */
    public static class IPCRecordPlan
    {
        int mEnable;
        /**
         * The list is kept by reference as passed to the constructor or setDayPlan, so editing it
         * afterwards edits this plan.
         */
        ArrayList<IPCRecordPlanDay> mDayPlan;

        public IPCRecordPlan(int mEnable, ArrayList<IPCRecordPlanDay> mDayPlan) {
            this.mEnable = mEnable;
            this.mDayPlan = mDayPlan;
        }

        public int getEnable() {
            return mEnable;
        }

        public void setEnable(int enable) {
            this.mEnable = enable;
        }

        public ArrayList<IPCRecordPlanDay> getDayPlan() {
            return mDayPlan;
        }

        public void setDayPlan(ArrayList<IPCRecordPlanDay> dayPlan) {
            this.mDayPlan = dayPlan;
        }
    }

    /**
     * Holds a reboot setting: an int enable switch, an int day value and the time of day as a
     * string. The time is kept as text and not parsed, so its format is whatever the caller
     * supplies.
     */
    public static class IPCRebootInfo{
        int mEnabled;
        int iDay;
        String strTime;

        public IPCRebootInfo(int iEnabled,int day,String time) {
            this.mEnabled = iEnabled;
            this.iDay = day;
            this.strTime = time;
        }

        public int getEnabled() {
            return mEnabled;
        }

        public void setEnabled(int enabled) {
            this.mEnabled = enabled;
        }

        /**
         * The accessor pair getiDay and setiDay keeps the field's i prefix, unlike getEnabled,
         * which drops the m of mEnabled.
         */
        public int getiDay() {
            return iDay;
        }

        public void setiDay(int iDay) {
            this.iDay = iDay;
        }

        public String getStrTime() {
            return strTime;
        }

        public void setStrTime(String strTime) {
            this.strTime = strTime;
        }
    }

    /**
     * Holds two ints for pre-record and delay-record; no unit is defined here, and the values are
     * stored without checks, so negatives are accepted.
     */
    public static class IPCRecordPlanAdvance
    {
        int mPreRecord;
        int mDelayRecord;

        public IPCRecordPlanAdvance(int mPreRecord, int mDelayRecord) {
            this.mPreRecord = mPreRecord;
            this.mDelayRecord = mDelayRecord;
        }

        public int getPreRecord() {
            return mPreRecord;
        }

        public void setPreRecord(int preRecord) {
            this.mPreRecord = preRecord;
        }

        public int getDelayRecord() {
            return mDelayRecord;
        }

        public void setDelayRecord(int delayRecord) {
            this.mDelayRecord = delayRecord;
        }
    }

    /**
     * Describes one storage disk: its name, an int read/write attribute, total and free space for
     * the disk and for video, kept as strings, three int status codes, then two long durations, a
     * long start time and an int loop-record status. Space values stay text, so any arithmetic on
     * them needs the caller to parse them first.
     */
    public static class IPCStorageInfo
    {
        String mStrDiskName;
        int mRWAttr;
        String mFreeSpace;
        String mTotalSpace;
        String mVideoFreeSpace;
        String mVideoTotalSpace;
        int mStatus;
        int mDetectStatus;
        int mType;
        // 扩展
        long mRecordDuration;
        long mRecordFreeDuration;
        long mRecordStartTime;
        int mLoopRecordStatus;

        /**
         * Thirteen positional arguments, with four adjacent strings for the space values and three
         * adjacent longs for the record values, so mixing up free and total, or two of the longs,
         * compiles and is stored unnoticed.
         */
        public IPCStorageInfo(String strDiskName, int iRWAttr, String strFreeSpace, String strTotalSpace, String strVideoFreeSpace, String strVideoTotalSpace, int iStatus, int iDetectStatus, int iType, long lRecordDuration, long lRecordFreeDuration, long lRecordStartTime, int iLoopRecordStatus){
            this.mStrDiskName = strDiskName;
            this.mRWAttr = iRWAttr;
            this.mFreeSpace = strFreeSpace;
            this.mTotalSpace = strTotalSpace;
            this.mVideoFreeSpace = strVideoFreeSpace;
            this.mVideoTotalSpace = strVideoTotalSpace;
            this.mStatus = iStatus;
            this.mDetectStatus = iDetectStatus;
            this.mType = iType;
            this.mRecordDuration = lRecordDuration;
            this.mRecordFreeDuration = lRecordFreeDuration;
            this.mRecordStartTime = lRecordStartTime;
            this.mLoopRecordStatus = iLoopRecordStatus;
        }

        public String getStrDiskName() {
            return mStrDiskName;
        }

        public void setStrDiskName(String strDiskName) {
            this.mStrDiskName = strDiskName;
        }

        public int getRWAttr() {
            return mRWAttr;
        }

        public void setRWAttr(int RWAttr) {
            this.mRWAttr = RWAttr;
        }

        public String getFreeSpace() {
            return mFreeSpace;
        }

        public void setFreeSpace(String freeSpace) {
            this.mFreeSpace = freeSpace;
        }

        public String getTotalSpace() {
            return mTotalSpace;
        }

        public void setTotalSpace(String totalSpace) {
            this.mTotalSpace = totalSpace;
        }

        public String getVideoFreeSpace() {
            return mVideoFreeSpace;
        }

        public void setVideoFreeSpace(String videoFreeSpace) {
            this.mVideoFreeSpace = videoFreeSpace;
        }

        public String getVideoTotalSpace() {
            return mVideoTotalSpace;
        }

        public void setVideoTotalSpace(String videoTotalSpace) {
            this.mVideoTotalSpace = videoTotalSpace;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            this.mStatus = status;
        }

        public int getDetectStatus() {
            return mDetectStatus;
        }

        public void setDetectStatus(int detectStatus) {
            this.mDetectStatus = detectStatus;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public long getRecordDuration() {
            return mRecordDuration;
        }

        public void setRecordDuration(long recordDuration) {
            this.mRecordDuration = recordDuration;
        }

        public long getRecordFreeDuration() {
            return mRecordFreeDuration;
        }

        public void setRecordFreeDuration(long recordFreeDuration) {
            this.mRecordFreeDuration = recordFreeDuration;
        }

        public long getRecordStartTime() {
            return mRecordStartTime;
        }

        public void setRecordStartTime(long recordStartTime) {
            this.mRecordStartTime = recordStartTime;
        }

        public int getLoopRecordStatus() {
            return mLoopRecordStatus;
        }

        public void setLoopRecordStatus(int loopRecordStatus) {
            this.mLoopRecordStatus = loopRecordStatus;
        }
    }

    /**
     * Identifies one device: a long ID, an int type and state, two ports, and text for the QR
     * code, alias, address, MAC and model. Ports are plain ints with no check against the 0 to
     * 65535 port range.
     */
    public static class IPCDevInfo
    {
        long mID;
        int mType;
        int mState;
        int mHttpPort;
        int mVideoPort;

        String mStrQRCode;
        String mStrAlias;
        String mStrAddress;
        String mStrMac;
        String mStrModel;

        /**
         * The five strings are adjacent in the argument list, so passing alias and address in
         * swapped order still compiles and stores each under the other's name.
         */
        public IPCDevInfo(long ID, int type, int state, int httpPort, int videoPort, String strQRCode, String strAlias, String strAddress, String strMac, String strModel){
            this.mID = ID;
            this.mType = type;
            this.mState = state;
            this.mHttpPort = httpPort;
            this.mVideoPort = videoPort;
            this.mStrQRCode = strQRCode;
            this.mStrAlias = strAlias;
            this.mStrAddress = strAddress;
            this.mStrMac = strMac;
            this.mStrModel = strModel;
        }

        public long getID() {
            return mID;
        }

        public void setID(long ID) {
            this.mID = ID;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public int getState() {
            return mState;
        }

        public void setState(int state) {
            this.mState = state;
        }

        public int getHttpPort() {
            return mHttpPort;
        }

        public void setHttpPort(int httpPort) {
            this.mHttpPort = httpPort;
        }

        public int getVideoPort() {
            return mVideoPort;
        }

        public void setVideoPort(int videoPort) {
            this.mVideoPort = videoPort;
        }

        public String getStrQRCode() {
            return mStrQRCode;
        }

        public void setStrQRCode(String strQRCode) {
            this.mStrQRCode = strQRCode;
        }

        public String getStrAlias() {
            return mStrAlias;
        }

        public void setStrAlias(String strAlias) {
            this.mStrAlias = strAlias;
        }

        public String getStrAddress() {
            return mStrAddress;
        }

        public void setStrAddress(String strAddress) {
            this.mStrAddress = strAddress;
        }

        public String getStrMac() {
            return mStrMac;
        }

        public void setStrMac(String strMac) {
            this.mStrMac = strMac;
        }

        public String getStrModel() {
            return mStrModel;
        }

        public void setStrModel(String strModel) {
            this.mStrModel = strModel;
        }
    }

    /**
     * Carries wireless network settings: SSID and password text, a BSSID as a long, address,
     * netmask and gateway as ints, and int auth, encryption and signal values.
     */
    public static class IPCOnboardWifiInfo
    {
        String mSsid;
        String mPassword;
        /**
         * Java's long is signed, so a 64-bit value with its top bit set reads as negative here;
         * printing or comparing it as unsigned needs Long.toUnsignedString or
         * Long.compareUnsigned.
         */
        long mBssid;//unsigned long long
        /**
         * Address, mask and gateway are held as ints with no byte-order rule given here, so any
         * conversion to dotted text must match the code that filled them.
         */
        int mIpaddr;
        int mNetmask;
        int mGateway;
        int mAuth;
        int mEncryption;
        int mRssi;

        public IPCOnboardWifiInfo(String ssid, String password, long bssid, int ipaddr, int netmask, int gateway, int auth, int encryption, int rssi){
            this.mSsid = ssid;
            this.mPassword = password;
            this.mBssid = bssid;
            this.mIpaddr = ipaddr;
            this.mNetmask = netmask;
            this.mGateway = gateway;
            this.mAuth = auth;
            this.mEncryption = encryption;
            this.mRssi = rssi;
        }

        public String getSsid() {
            return mSsid;
        }

        public void setSsid(String ssid) {
            this.mSsid = ssid;
        }

        public String getPassword() {
            return mPassword;
        }

        public void setPassword(String password) {
            this.mPassword = password;
        }

        public long getBssid() {
            return mBssid;
        }

        public void setBssid(long bssid) {
            this.mBssid = bssid;
        }

        public int getIpaddr() {
            return mIpaddr;
        }

        public void setIpaddr(int ipaddr) {
            this.mIpaddr = ipaddr;
        }

        public int getNetmask() {
            return mNetmask;
        }

        public void setNetmask(int netmask) {
            this.mNetmask = netmask;
        }

        public int getGateway() {
            return mGateway;
        }

        public void setGateway(int gateway) {
            this.mGateway = gateway;
        }

        public int getAuth() {
            return mAuth;
        }

        public void setAuth(int auth) {
            this.mAuth = auth;
        }

        public int getEncryption() {
            return mEncryption;
        }

        public void setEncryption(int encryption) {
            this.mEncryption = encryption;
        }

        public int getRssi() {
            return mRssi;
        }

        public void setRssi(int rssi) {
            this.mRssi = rssi;
        }
    }

    /**
     * Holds the outcome of sending wireless settings: an int connect time, an int support flag and
     * the device MAC as a long. The MAC is kept as a number, not text, so showing it in the usual
     * colon-separated form is left to the caller.
     */
    public static class IPCSendWifiResult
    {
        int mConnectTime;
        int mSupportAp;
        long mDevMac;

        public IPCSendWifiResult(int connectTime, int supportAp, long devMac){
            this.mConnectTime = connectTime;
            this.mSupportAp = supportAp;
            this.mDevMac = devMac;
        }

        public int getConnectTime() {
            return mConnectTime;
        }

        public void setConnectTime(int connectTime) {
            this.mConnectTime = connectTime;
        }

        public int getSupportAp() {
            return mSupportAp;
        }

        public void setSupportAp(int supportAp) {
            this.mSupportAp = supportAp;
        }

        public long getDevMac() {
            return mDevMac;
        }

        public void setDevMac(long devMac) {
            this.mDevMac = devMac;
        }
    }

    /**
     * Describes a recording search by int type and long start and end times; no time unit is fixed
     * here, and the holder does not require the start to come before the end.
     */
    public static class IPCSearchVideo
    {
        int mType;
        long mStartTime;
        long mEndTime;

        public IPCSearchVideo(int type, long startTime, long endTime){
            this.mType = type;
            this.mStartTime = startTime;
            this.mEndTime = endTime;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public void setStartTime(long startTime) {
            this.mStartTime = startTime;
        }

        public long getEndTime() {
            return mEndTime;
        }

        public void setEndTime(long endTime) {
            this.mEndTime = endTime;
        }
    }

    /**
     * Holds a scheduled time window with hour and minute bounds, an int for week days and an int
     * type. Unlike IPCRecordPlanSection, which sits inside a per-day list, this class carries its
     * own week-day value, so one object describes a window without a day container.
     */
    public static class IPCPlan
    {
        int mStartHour;
        int mStartMin;
        int mEndHour;
        int mEndMin;
        int mWeekDays;
        int mType;

        /**
         * Order is start hour, start minute, end hour, end minute, week days, type; for example,
         * new IPCPlan(22, 0, 6, 0, days, type) stores an end hour below the start hour without
         * complaint.
         */
        public IPCPlan(int iStartHour, int iStartMin, int iEndHour, int iEndMin, int iWeekDays, int iType) {
            this.mStartHour = iStartHour;
            this.mStartMin = iStartMin;
            this.mEndHour = iEndHour;
            this.mEndMin = iEndMin;
            this.mWeekDays = iWeekDays;
            this.mType = iType;
        }

        public int getStartHour() {
            return mStartHour;
        }

        public void setStartHour(int startHour) {
            this.mStartHour = startHour;
        }

        public int getStartMin() {
            return mStartMin;
        }

        public void setStartMin(int startMin) {
            this.mStartMin = startMin;
        }

        public int getEndHour() {
            return mEndHour;
        }

        public void setEndHour(int endHour) {
            this.mEndHour = endHour;
        }

        public int getEndMin() {
            return mEndMin;
        }

        public void setEndMin(int endMin) {
            this.mEndMin = endMin;
        }

        public int getWeekDays() {
            return mWeekDays;
        }

        public void setWeekDays(int weekDays) {
            this.mWeekDays = weekDays;
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            this.mType = type;
        }
    }

    /**
     * Holds one scheduled PTZ action: a week day, start and end times, an action type, an action
     * ID and a suffix index. Its times are single ints, unlike the hour and minute pairs of
     * IPCPlan, so their unit is set by the code that fills them.
     */
    public static class IPCPTZPlan
    {
        int mWeekDay;
        int mStartTime;
        int mEndTime;
        int mActionType;
        int mActionID;
        int mSuffixIndex;

        /**
         * Only the first parameter shares its field's name, so that assignment is the one that
         * depends on this.; the rest would reach their fields without it.
         */
        public IPCPTZPlan(int mWeekDay, int startTime, int endTime, int actionType, int actionID, int suffixIndex) {
            this.mWeekDay = mWeekDay;
            this.mStartTime = startTime;
            this.mEndTime = endTime;
            this.mActionType = actionType;
            this.mActionID = actionID;
            this.mSuffixIndex = suffixIndex;
        }

        public int getWeekDay() {
            return mWeekDay;
        }

        public void setWeekDay(int weekDay) {
            this.mWeekDay = weekDay;
        }

        public int getStartTime() {
            return mStartTime;
        }

        public void setStartTime(int startTime) {
            this.mStartTime = startTime;
        }

        public int getEndTime() {
            return mEndTime;
        }

        public void setEndTime(int endTime) {
            this.mEndTime = endTime;
        }

        public int getActionType() {
            return mActionType;
        }

        public void setActionType(int actionType) {
            this.mActionType = actionType;
        }

        public int getActionID() {
            return mActionID;
        }

        public void setActionID(int actionID) {
            this.mActionID = actionID;
        }

        public int getSuffixIndex() {
            return mSuffixIndex;
        }

        public void setSuffixIndex(int suffixIndex) {
            this.mSuffixIndex = suffixIndex;
        }

    }

    /**
     * Holds a scan range given by start and end x coordinates and a start and end time. Fields are
     * public as well as wrapped by getters and setters, so both routes use the same storage and a
     * change through one shows through the other.
     */
    public static class IPCScanTour
    {
        public int mXCoordStart;
        public int mXCoordEnd;
        public int mStartTime;
        public int mEndTime;

        /**
         * Parameters shadow the public fields, so each this. is needed; order is x start, x end,
         * start time, end time.
         */
        public IPCScanTour(int mXCoordStart, int mXCoordEnd, int mStartTime, int mEndTime) {
            this.mXCoordStart = mXCoordStart;
            this.mXCoordEnd = mXCoordEnd;
            this.mStartTime = mStartTime;
            this.mEndTime = mEndTime;
        }

        public int getXCoordStart() {
            return mXCoordStart;
        }

        public void setXCoordStart(int XCoordStart) {
            this.mXCoordStart = XCoordStart;
        }

        public int getXCoordEnd() {
            return mXCoordEnd;
        }

        public void setXCoordEnd(int XCoordEnd) {
            this.mXCoordEnd = XCoordEnd;
        }

        public int getStartTime() {
            return mStartTime;
        }

        public void setStartTime(int startTime) {
            this.mStartTime = startTime;
        }

        public int getEndTime() {
            return mEndTime;
        }

        public void setEndTime(int endTime) {
            this.mEndTime = endTime;
        }
    }

    /**
     * Describes one media file found by a search: a file ID, long start and end times, int event
     * and media types and an int size. The size field holds at most 2147483647, so a larger value
     * cannot be represented here.
     */
    public static class IPCSearchMedia
    {
        String mFileID   ;
        long mStartTime  ;
        long mEndTime    ;
        int mEventType  ;
        int mMediaType   ;
        int mSize        ;

        public  IPCSearchMedia(String FileID ,long  StartTime,long EndTime,int EventType,int MediaType, int Size ){
            this.mFileID = FileID ;
            this.mStartTime = StartTime;
            this.mEndTime = EndTime;
            this.mEventType = EventType;
            this.mMediaType = MediaType;
            this.mSize = Size;
        }

        /**
         * Getters are one-liners reading each field directly; each returns the value last set by
         * the constructor or by the matching setter below.
         */
        public  String getFileID ()     {return mFileID;}
        public long  getStartTime  ()   { return  mStartTime ;}
        public long getEndTime    ()    { return  mEndTime ;}
        public int getEventType  ()     { return  mEventType  ;}
        public int getMediaType   ()    { return  mMediaType   ;}
        public int getSize        ()    { return  mSize        ;}

        public void setFileID (String FileID )     {mFileID = FileID;}
        /**
         * setStartTie and setEndTie write the values read by getStartTime and getEndTime, so those
         * names are the pair to use when updating a time range.
         */
        public void  setStartTie (long   StartTime )   { mStartTime = StartTime   ;}
        public void setEndTie (long    EndTime  )    { mEndTime  = EndTime  ;}
        public void setEventType (int EventType  )     { mEventType   = EventType   ;}
        /**
         * setediaType writes mMediaType, the value returned by getMediaType.
         */
        public void setediaType (int MediaType   )    { mMediaType    = MediaType   ;}
        public void setSize (int       Size  )    { mSize         = Size  ;}

    }

     /**
      * Holds a pan, tilt and zoom position as floats. It has getters only and package-private
      * fields, so code outside this package cannot change a status after construction and must
      * build a new one instead.
      */
     public static class IPCPTZStatus{
         float positionPan;
         float positionTilt;
         float positionZoom;

         public IPCPTZStatus(float positionPan, float positionTilt, float positionZoom) {
             this.positionPan = positionPan;
             this.positionTilt = positionTilt;
             this.positionZoom = positionZoom;
         }

         public float getPositionPan() {
             return positionPan;
         }

         public float getPositionTilt() {
             return positionTilt;
         }

         public float getPositionZoom() {
             return positionZoom;
         }
     }

    /**
     * One on-screen label: a display flag, x and y coordinates and its text, all public fields
     * that callers may set directly after construction. No coordinate unit or range is defined
     * here.
     */
    public static class IPCVideoOSDLabelCoorInfo {
        /**
         * 是否显示
         */
        public boolean enabled;
        /**
         * 坐标x
         */
        public int xCoor;
        /**
         * 坐标y
         */
        public int yCoor;
        /**
         * 显示文本
         */
        public String text;

        /**
         * Each argument is stored as given, so null text or negative coordinates are accepted.
         */
        public IPCVideoOSDLabelCoorInfo(boolean enabled, int xCoor, int yCoor, String text) {
            this.enabled = enabled;
            this.xCoor = xCoor;
            this.yCoor = yCoor;

            this.text = text;
        }
    }

    /**
     * Gathers an OSD setting: transparency and blink flags, font colour type, colour and size, the
     * date and week labels and a list of custom labels, each one an IPCVideoOSDLabelCoorInfo.
     */
    public static class IPCVideoOSDInfo {

        /**
         * 是否透明
         */
        public boolean transparent;
        /**
         * 是否闪烁
         */
        public boolean blink;
        /**
         * 字体颜色类型
         */
        public int fontColorType;
        /**
         * 字体颜色
         */
        public int fontColor;
        /**
         * 字体大小
         */
        public int fontSize;
        /**
         * 日期显示
         */
        public IPCVideoOSDLabelCoorInfo date;
        /**
         * 周显示
         */
        public IPCVideoOSDLabelCoorInfo week;
        /**
         * 自定义text信息
         */
        public ArrayList<IPCVideoOSDLabelCoorInfo> customLabelCoors;

        /**
         * The last parameter, labelInfo, is stored in customLabelCoors. The list and both label
         * objects are kept by reference, so editing them afterwards changes this setting too, and
         * a null for date, week or the list stays null.
         */
        public IPCVideoOSDInfo(boolean transparent, boolean blink, int fontColorType, int fontColor
                ,int fontSize, IPCVideoOSDLabelCoorInfo date, IPCVideoOSDLabelCoorInfo week
                , ArrayList<IPCVideoOSDLabelCoorInfo> labelInfo) {
            this.transparent = transparent;
            this.blink = blink;
            this.fontColorType = fontColorType;
            this.fontColor = fontColor;
            this.fontSize = fontSize;
            this.date = date;
            this.week = week;
            this.customLabelCoors = labelInfo;
        }
    }

    /**
     * Lists what a device supports for OSD: a custom label count, a maximum length per label,
     * several support flags, and arrays of allowed display modes, font sizes and font colours.
     */
    public static class IPCOSDCapability {
        /**
         * 自定义OSD最大个数
         */
        public int labelInfoNum;
        /**
         * 每条OSD最大长度
         */
        public int[] labelInfoMaxLength;
        /**
         * 所有label positionLock参数是否同时设置
         */
        public boolean positionLock;
        /**
         * 是否支持日期
         */
        public boolean dateSupport;
        /**
         * 是否支持周
         */
        public boolean weekSupport;
        /**
         * 支持显示模式
         */
        public int[] displayMode;
        /**
         * 支持字体大小
         */
        public int[] fontSize;
        /**
         * 支持字体颜色
         */
        public int[] fontColor;
        /**
         * 是否支持通道和设备名称联动
         */
        public boolean linkChn2DevSupport;

        /**
         * Arrays are kept by reference, not copied, and labelInfoNum is not checked against
         * labelInfoMaxLength.length; for example, a count of 4 with a two-element array is stored,
         * and reading index 2 or 3 then throws ArrayIndexOutOfBoundsException.
         */
        public IPCOSDCapability(int labelInfoNum, int[] labelInfoMaxLength, boolean positionLock
                , boolean dateSupport, boolean weekSupport, int[] displayMode
                , int[] fontSize, int[] fontColor, boolean linkChn2DevSupport) {
            this.labelInfoNum = labelInfoNum;
            this.labelInfoMaxLength = labelInfoMaxLength;
            this.positionLock = positionLock;
            this.dateSupport = dateSupport;
            this.weekSupport = weekSupport;
            this.displayMode = displayMode;
            this.fontSize = fontSize;
            this.fontColor = fontColor;
            this.linkChn2DevSupport = linkChn2DevSupport;
        }
    }

    /**
     * Holds a SIP-based GB28181 setting: device and auth IDs, local and server SIP addressing, a
     * password, expiry, keep-alive and failure limits, a stream type, an alarm input ID and a
     * register status. All fields are public, so callers may read or change any of them directly.
     */
    public static class IPCGB28181Config {
        public boolean enabled ;
        public String devID;
        public String authID;
        public int sipLocalPort;
        public String sipServerID;
        public String sipServerDomain;
        public String sipServerIp;
        /**
         * The server and local ports are plain ints, not checked against the 0 to 65535 port
         * range.
         */
        public int sipServerPort ;
        public String sipAuthPassword ;
        public int sipExpireTime;
        public int sipKeepAliveCycle;
        public int sipMaxKeepAliveFailure;
        public int streamType;
        public String alarmInputID1;
        public int registerStatus;

        /**
         * Fifteen positional arguments, including adjacent strings such as sipServerID,
         * sipServerDomain and sipServerIp, so a call with two of them swapped still compiles;
         * setting the public fields by name after construction makes each value explicit.
         */
        public IPCGB28181Config(boolean enabled, String devID, String authID, int sipLocalPort, String sipServerID, String sipServerDomain, String sipServerIp, int sipServerPort, String sipAuthPassword, int sipExpireTime, int sipKeepAliveCycle, int sipMaxKeepAliveFailure, int streamType, String alarmInputID1, int registerStatus) {
            this.enabled = enabled;
            this.devID = devID;
            this.authID = authID;
            this.sipLocalPort = sipLocalPort;
            this.sipServerID = sipServerID;
            this.sipServerDomain = sipServerDomain;
            this.sipServerIp = sipServerIp;
            this.sipServerPort = sipServerPort;
            this.sipAuthPassword = sipAuthPassword;
            this.sipExpireTime = sipExpireTime;
            this.sipKeepAliveCycle = sipKeepAliveCycle;
            this.sipMaxKeepAliveFailure = sipMaxKeepAliveFailure;
            this.streamType = streamType;
            this.alarmInputID1 = alarmInputID1;
            this.registerStatus = registerStatus;
        }
    }

    /**
     * Holds a GAT1400 setting as fourteen public fields: enable and online flags, server address
     * and port, identifiers, a password, a channel number and ID, subscribed objects and three
     * timing ints.
     */
    public static class IPCGAT1400Info {

        /** true 启用 */
        public boolean enabled;

        /** true 在线 */
        public boolean isOnline;

        /** 主服务器ip */
        public String ip;

        /** 1400视图设备ID */
        public String deviceId;

        /** 1400序列号 */
        public String userId;

        /** 1400密码 */
        public String password;

        /** 管理域编号 */
        public String accessId;

        /** 通道号 */
        public int channel;

        /** 通道ID */
        public String channelId;

        /** 订阅对象 */
        public String objects;

        /** 服务端口 */
        public int serverPort;

        /** 保活周期 */
        public int keepAlivePeriod;

        /** 最大保活超时时间 */
        public int maxHeartBeatTimeOut;

        /** 注册周期 */
        public int registerInterval;


        /**
         * Argument order matches field order; five strings run together from ip to accessId, so a
         * swap among them compiles and is stored unnoticed, and the three timing ints at the end
         * have no unit or range check here.
         */
        public IPCGAT1400Info(boolean enabled, boolean isOnline, String ip, String deviceId, String userId, String password, String accessId, int channel, String channelId, String objects, int serverPort, int keepAlivePeriod, int maxHeartBeatTimeOut, int registerInterval) {
            this.enabled = enabled;
            this.isOnline = isOnline;
            this.ip = ip;
            this.deviceId = deviceId;
            this.userId = userId;
            this.password = password;
            this.accessId = accessId;
            this.channel = channel;
            this.channelId = channelId;
            this.objects = objects;
            this.serverPort = serverPort;
            this.keepAlivePeriod = keepAlivePeriod;
            this.maxHeartBeatTimeOut = maxHeartBeatTimeOut;
            this.registerInterval = registerInterval;
        }
    }
}
