/*
 * Keeps the current user's profile as separate entries in the shared PropertiesUtil instance. Each
 * field has one private key constant and a static setter/getter pair that writes or reads that
 * key. Every getter passes a default, so an absent entry yields 0, an empty string or a
 * field-specific fallback. getUserName and getUserHead go further: they write a randomly generated
 * default back through their setter, so the first read fixes the value for later reads. The class
 * also holds a static JSON text sample and a table of avatar image addresses, and clear hands off
 * to PropertiesUtil's own clear.
 */
package com.selrono.twengix.utils;

import java.util.Random;

public class AppUtil {

    /**
     * Public, non-final date pattern: four-digit year, then two-digit month and day, with no
     * separators, so a formatted date is eight digits long. Any caller may reassign it, because it
     * is not final.
     */
    public static String LAST_TIME_FORMATE = "yyyyMMdd";
    /**
     * Storage keys. Each constant names one entry in the PropertiesUtil store and is used by
     * exactly one setter/getter pair. Changing a value orphans data already saved under the old
     * key. Because other classes write to the same store, a value must not collide with their
     * keys.
     */
    private static final String USER_HEIGHT = "USER_HEIGHT";
    private static final String USER_HEAD = "USER_HEAD";
    private static final String USER_AREA = "USER_AREA";
    /**
     * Separate from USER_SIGN below. If the two values were made equal, setUserSignIn and
     * setUserSign would overwrite each other's entry.
     */
    private static final String USER_SIGN_IN = "USER_SIGN_IN";
    private static final String USER_BIRTH = "USER_BIRTH";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_SEX = "USER_SEX";
    private static final String USER_AGE = "USER_AGE";
    private static final String USER_SIGN = "USER_SIGN";
    private static final String USER_ID = "USER_ID";
    /**
     * JSON array text of 30 objects. Each object has date, start, end, startTime, endTime,
     * sbJinId, mode, phone and reward fields. sbJinId runs 1 to 30 in order and is a JSON number,
     * while phone and reward are strings and the times are HH:mm strings. The text is built once
     * at class load and nothing in this class parses it. The blank lines before the closing
     * bracket are plain JSON whitespace and do not break parsing.
     */
    public static String initDataStr = "[\n" +
            "    {\"date\":\"2020-01-20\",\n" +
            "        \"end\":\"沈阳\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"15:00\",\n" +
            "        \"sbJinId\":1,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000001\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"      \n" +
            "    },\n" +
            "{\"date\":\"2020-01-20\",\n" +
            "        \"end\":\"大连\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":2,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000002\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"    \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-22\",\n" +
            "        \"end\":\"长春\",\n" +
            "        \"startTime\":\"09:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":3,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000003\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"吉林\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":4,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000004\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-22\",\n" +
            "        \"end\":\"哈尔滨\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"15:00\",\n" +
            "        \"sbJinId\":5,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000005\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"齐齐哈尔\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":6,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000006\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"   \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"大庆\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"15:00\",\n" +
            "        \"sbJinId\":7,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000007\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"鞍山\",\n" +
            "        \"startTime\":\"12:00\",\n" +
            "\t\t\"endTime\":\"17:00\",\n" +
            "        \"sbJinId\":8,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000008\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-21\",\n" +
            "        \"end\":\"石家庄\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"15:00\",\n" +
            "        \"sbJinId\":9,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000009\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-22\",\n" +
            "        \"end\":\"唐山\",\n" +
            "        \"startTime\":\"12:00\",\n" +
            "\t\t\"endTime\":\"16:00\",\n" +
            "        \"sbJinId\":10,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000010\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-20\",\n" +
            "        \"end\":\"邯郸\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"20:00\",\n" +
            "        \"sbJinId\":11,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000011\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"济南\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"19:00\",\n" +
            "        \"sbJinId\":12,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000012\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"青岛\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":13,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000013\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"南京\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"14:00\",\n" +
            "        \"sbJinId\":14,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000014\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"      \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"镇江\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":15,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000015\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-20\",\n" +
            "        \"end\":\"合肥\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"15:00\",\n" +
            "        \"sbJinId\":16,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000016\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"北京\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"芜湖\",\n" +
            "        \"startTime\":\"08:00\",\n" +
            "\t\t\"endTime\":\"17:00\",\n" +
            "        \"sbJinId\":17,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000017\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"上海\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-21\",\n" +
            "        \"end\":\"杭州\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":18,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000018\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-22\",\n" +
            "        \"end\":\"嘉兴\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"12:00\",\n" +
            "        \"sbJinId\":19,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000019\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"上海\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"福州\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"16:00\",\n" +
            "        \"sbJinId\":20,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000020\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"厦门\",\n" +
            "        \"startTime\":\"11:00\",\n" +
            "\t\t\"endTime\":\"16:00\",\n" +
            "        \"sbJinId\":21,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000021\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"上海\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"广州\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":22,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000022\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-21\",\n" +
            "        \"end\":\"深圳\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"16:00\",\n" +
            "        \"sbJinId\":23,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000023\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"上海\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"昆明\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"20:00\",\n" +
            "        \"sbJinId\":24,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000024\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"贵阳\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"21:00\",\n" +
            "        \"sbJinId\":25,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000025\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-21\",\n" +
            "        \"end\":\"遵义\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"18:00\",\n" +
            "        \"sbJinId\":26,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000026\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-23\",\n" +
            "        \"end\":\"长沙\",\n" +
            "        \"startTime\":\"09:00\",\n" +
            "\t\t\"endTime\":\"11:00\",\n" +
            "        \"sbJinId\":27,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000027\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"深圳\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-24\",\n" +
            "        \"end\":\"成都\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"21:00\",\n" +
            "        \"sbJinId\":28,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000028\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-20\",\n" +
            "        \"end\":\"绵阳\",\n" +
            "        \"startTime\":\"13:00\",\n" +
            "\t\t\"endTime\":\"20:00\",\n" +
            "        \"sbJinId\":29,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000029\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    },\n" +
            "\t{\n" +
            "        \"date\":\"2020-01-21\",\n" +
            "        \"end\":\"武汉\",\n" +
            "        \"startTime\":\"10:00\",\n" +
            "\t\t\"endTime\":\"19:00\",\n" +
            "        \"sbJinId\":30,\n" +
            "        \"mode\":\"火车\",\n" +
            "        \"phone\":\"10000000030\",\n" +
            "        \"reward\":\"8\",\n" +
            "        \"start\":\"广州\"       \n" +
            "    }\n" +
            "\t\n" +
            "    \n" +
            "]";
    /**
     * Ten avatar image addresses that getUserHead picks from at random. Its length bounds the
     * random index, so entries can be added or removed without touching that method. The array
     * must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
     */
    private static String[] headStr = {"http://files.example//subpackage/upload/100-105/15710398887064211.jpg", "http://files.example//subpackage/upload/100-105/15710398896229722.jpg", "http://files.example//subpackage/upload/100-105/15710398888475297.jpg", "http://files.example//subpackage/upload/100-105/15710398870465981.jpg", "http://files.example//subpackage/upload/100-105/15710398894397739.jpg", "http://files.example//subpackage/upload/100-105/1571039889766672.jpg", "http://files.example//subpackage/upload/100-105/15710398871961486.jpg", "http://files.example//subpackage/upload/100-105/15710398866302363.jpg", "http://files.example//subpackage/upload/100-105/15710398869117385.jpg", "http://files.example//subpackage/upload/100-105/15710398889982848.jpg"};

    /**
     * Overwrites the stored sign-in string with whatever is passed, including an empty string.
     */
    public static void setUserSignIn(String userName) {
        PropertiesUtil.getInstance().setString(USER_SIGN_IN, userName);
    }

    /**
     * Uses an empty-string default, so callers test for emptiness to detect an unset value.
     */
    public static String getUserSignIn() {
        return PropertiesUtil.getInstance().getString(USER_SIGN_IN, "");
    }

    public static void setUserHeight(int height) {
        PropertiesUtil.getInstance().setInt(USER_HEIGHT, height);
    }

    /**
     * The default is 0, so an unset height cannot be told apart from a stored height of 0.
     */
    public static int getUserHeight() {
        return PropertiesUtil.getInstance().getInt(USER_HEIGHT, 0);
    }

    /**
     * Stores the caller's value as a long without conversion; the unit is whatever the caller
     * uses. getBirgthday returns it unchanged, or 0 when unset.
     */
    public static void setBirthday(long birth) {
        PropertiesUtil.getInstance().setLong(USER_BIRTH, birth);
    }

    public static long getBirgthday() {
        return PropertiesUtil.getInstance().getLong(USER_BIRTH, 0);
    }

    public static void setUserName(String userName) {
        PropertiesUtil.getInstance().setString(USER_NAME, userName);
    }

    /**
     * Builds a fallback from a fixed prefix plus a number from 10000 to 10099: nextInt(100) yields
     * 0 to 99, so a draw of 42 gives the suffix 10042. The fallback string and a new Random are
     * created on every call, even when a name is already stored.
     */
    public static String getUserName() {
        String name = PropertiesUtil.getInstance().getString(USER_NAME, "用户" + (new Random().nextInt(100) + 10000));
        // The write-back is what makes a generated name stick: without it, each read of an unset
        // name would show a different number. It also means every call performs a store write,
        // even when the name was already saved.
        AppUtil.setUserName(name);
        return name;
    }

    public static void setUserPhone(String phone) {
        PropertiesUtil.getInstance().setString(USER_PHONE, phone);
    }

    public static String getUserPhone() {
        return PropertiesUtil.getInstance().getString(USER_PHONE, "");
    }

    public static void setUserHead(String head) {
        // Every new head value goes to debug output before it is stored, including values picked
        // by getUserHead, while Logutil's debug flag is on.
        Logutil.printD("head:" + head);
        PropertiesUtil.getInstance().setString(USER_HEAD, head);
    }

    public static String getUserHead() {
        // An empty stored string is treated the same as no entry: both trigger a random pick from
        // headStr. For example, a draw of 3 stores the fourth address. The pick is persisted, so
        // later calls return the same image. A caller who stores an empty string gets a fresh
        // random avatar on the next read.
        if (PropertiesUtil.getInstance().getString(USER_HEAD, "").equals("")) {
            AppUtil.setUserHead(headStr[new Random().nextInt(headStr.length)]);
        }
        // Reads the store again rather than keeping the picked value, so the result is whatever
        // setUserHead just wrote.
        return PropertiesUtil.getInstance().getString(USER_HEAD, "");
    }

    public static void setUserSex(int sex) {
        PropertiesUtil.getInstance().setInt(USER_SEX, sex);
    }

    public static int getUserSex() {
        // Returns 0 when unset. This class gives no meaning to the integer values; callers decide
        // what each one stands for.
        return PropertiesUtil.getInstance().getInt(USER_SEX, 0);
    }

    public static void setUserAge(int age) {
        PropertiesUtil.getInstance().setInt(USER_AGE, age);
    }

    public static int getUserAge() {
        // Unlike the other numeric getters, the fallback here is 30, not 0. An unset age therefore
        // reads as 30 and cannot be told apart from a stored 30.
        return PropertiesUtil.getInstance().getInt(USER_AGE, 30);
    }

    public static void setUserSign(String sign) {
        PropertiesUtil.getInstance().setString(USER_SIGN, sign);
    }

    public static String getUserSign() {
        // Falls back to fixed placeholder text rather than an empty string. An unset signature
        // never reads as empty, so an emptiness check will not detect it.
        return PropertiesUtil.getInstance().getString(USER_SIGN, "说点什么吧");
    }

    public static void setUserId(long userId) {
        PropertiesUtil.getInstance().setLong(USER_ID, userId);
    }

    public static long getUserId() {
        // 0 marks an unset id, so a stored id of 0 looks the same as no id.
        return PropertiesUtil.getInstance().getLong(USER_ID, 0);
    }

    public static void setUserArea(String area) {
        PropertiesUtil.getInstance().setString(USER_AREA, area);
    }

    public static String getUserArea() {
        // Uses an empty-string default, like the sign-in and phone getters.
        return PropertiesUtil.getInstance().getString(USER_AREA, "");
    }

    public static void clear() {
        // Calls PropertiesUtil's clear with no key list, so nothing here limits it to the profile
        // keys. If it empties the store, entries written by other classes sharing it are removed
        // too. Afterwards, getUserName and getUserHead generate and persist new random values on
        // their next call.
        PropertiesUtil.getInstance().clear();
    }
}
