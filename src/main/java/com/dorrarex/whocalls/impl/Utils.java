/*
 * Static helpers shared by the SDK: conversion of phone numbers to E.164 with a per-region cache,
 * libphonenumber formatting, digit counting and id-list parsing, posting to the main thread, a
 * background thread pool, and lookups of SIM codes, permissions and the factory's managers. The
 * E.164 conversions call equals on the region code, so sRegionCode must first be set by
 * initRegionCode or setRegionCode. toE164PhoneNumber tries a quick RU/US path first, then
 * RAW_TO_E164_MAP, then full libphonenumber parsing, and it caches what the last step computes.
 * Anything that reaches the application context throws IllegalStateException until WhoCalls has
 * stored the Application.
 */
package com.dorrarex.whocalls.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.dorrarex.components.dualsim.SimAccessorException;
import com.dorrarex.components.dualsim.SimAccessorFactory;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.WhoCallsFactory;
import com.norsavia.shared.thread.SdkThreadFactoryBuilder;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils
{
    /**
     * True when the API level is above N_MR1 (25), which means 26 or later.
     */
    public static final boolean IS_ANDROID_8_OR_HIGHER =
        Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Cache of E.164 results, keyed first by region code (the basePhoneNumber argument) and then
     * by the raw input string. Both levels are concurrent maps, so conversions can run on any
     * thread. Entries are only added, through putIfAbsent, so the first result stored for a pair
     * stays.
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> RAW_TO_E164_MAP =
        new ConcurrentHashMap<>();

    /**
     * Handler bound to the main looper, so every Runnable posted through it runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Shared zero-length arrays are returned instead of new ones. They have no elements, so
     * callers cannot change them.
     */
    private static final int[] EMPTY_INT_ARRAY = new int[0];
    private static final long[] EMPTY_LONG_ARRAY = new long[0];
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    private static String sRegionCode;
    /**
     * Each thread gets its own SimpleDateFormat because that class keeps mutable state while it
     * formats. getFormat creates it lazily.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<>();

    /**
     * Unbounded cached pool behind runAsync. Threads are created on demand and reused. They carry
     * the class name as a prefix, run at minimum priority and are daemon threads.
     */
    private static final ExecutorService THREAD_POOL =
        Executors.newCachedThreadPool(new SdkThreadFactoryBuilder()
                                          .setNamePrefix(Utils.class.getSimpleName())
                                          .setPriority(Thread.MIN_PRIORITY)
                                          .setDaemon(true)
                                          .build());

    private Utils()
    {} //not for instance

    /**
     * Returns a new array one element longer than array, with element at the end; a null array
     * counts as empty. The runtime component type comes from element's class, not from array.
     * Every existing element must therefore be an instance of element's class, or arraycopy throws
     * ArrayStoreException. For example, appending an Integer to a Number[] of two Integers gives
     * an Integer[] of length 3.
     */
    @NonNull
    public static <T> T[] arrayUpend(@Nullable T[] array, @NonNull T element)
    {
        Class<?> component = element.getClass();
        int skip = (array == null) ? 0 : array.length;

        T[] newArray = (T[])Array.newInstance(component, skip + 1);

        if (array != null)
        {
            System.arraycopy(array, 0, newArray, 0, skip);
        }

        newArray[skip] = element;
        return newArray;
    }

    public static void assertUiThread()
    {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
        {
        }
    }

    public static void beginInvokeOnMainThread(@NonNull Runnable run)
    {
        HANDLER.post(run);
    }

    /**
     * A delay of zero or less posts run at once. Otherwise it runs after delay milliseconds.
     */
    public static void beginInvokeOnMainThread(@NonNull Runnable run, long delay)
    {
        if (delay <= 0)
        {
            HANDLER.post(run);
        }
        else
        {
            HANDLER.postDelayed(run, delay);
        }
    }

    /**
     * вычисляет индекс первой цифры и количество цифр в строке
     * @return индекс первой цифры в старших 32 битах, количество цифр в младших 32 битах
     */
    public static long calcDigits(@NonNull String text)
    {
        // digit stays -1 when the text has no digits. The packed result then has all bits set in
        // its high word.
        int digit = -1;
        int count = 0;

        for (int i = 0; i < text.length(); i++)
        {
            if (isDigit(text.charAt(i)))
            {
                if (digit < 0)
                {
                    digit = i;
                }
                count++;
            }
        }

        // The count is never negative, so OR-ing it in leaves the high word alone. Example: "(8)
        // 912" has its first digit at index 1 and four digits, giving (1L << 32) | 4.
        return ((long)digit) << 32 | count;
    }

    public static boolean checkPermission(String permission)
    {
        // Uses the application context. checkCallingOrSelfPermission also reports granted when the
        // current IPC caller holds the permission.
        Context app = getApplicationContext();

        return app.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @NonNull
    public static int[] emptyIntArray()
    {
        return EMPTY_INT_ARRAY;
    }

    /**
     * Parses phoneNumber against the current region and renders it in format. If libphonenumber
     * cannot parse it, the input is returned unchanged.
     */
    @NonNull
    private static String formatNumber(@NonNull String phoneNumber,
                                       @NonNull PhoneNumberFormat format)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String result = phoneNumber;
        try
        {
            PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, getRegionCode());
            result = phoneUtil.format(phoneNumberProto, format);
        }
        catch (NumberParseException ignored)
        {
        }
        return result;
    }

    /**
     * Shows minutes, seconds and milliseconds of millis read as a date; hours are not shown. In a
     * whole-hour time zone, 3,723,456 ms (1 h 2 min 3.456 s) prints as "02:03 456".
     */
    @NonNull
    public static String formatTimeSpan(long millis)
    {
        return getFormat().format(new Date(millis));
    }

    /**
     * Throws IllegalStateException from WhoCalls.getApplication until an Application has been
     * stored.
     */
    @NonNull
    public static Context getApplicationContext() throws IllegalStateException
    {
        return WhoCalls.getApplication().getApplicationContext();
    }

    /**
     * Casts the factory's contact manager to ContactManagerImpl; any other implementation fails
     * with ClassCastException.
     */
    @NonNull
    static ContactManagerImpl getContactManager()
    {
        return (ContactManagerImpl)WhoCallsFactory.getInstance()
                                                  .getManagers()
                                                  .getContactManager();
    }

    /**
     * Two-level lookup. Null means either that the region has no map yet or that this raw number
     * is not cached.
     */
    @Nullable
    private static String getE164FromCache(@NonNull String basePhoneNumber, @NonNull String rawNumber)
    {
        ConcurrentHashMap<String, String> rawToE164 = RAW_TO_E164_MAP.get(basePhoneNumber);
        return rawToE164 != null ? rawToE164.get(rawNumber) : null;
    }

    @NonNull
    public static long[] getEmptyLongArray()
    {
        return EMPTY_LONG_ARRAY;
    }

    @NonNull
    public static String[] getEmptyStringArray()
    {
        return EMPTY_STRING_ARRAY;
    }

    @NonNull
    public static SimpleDateFormat getFormat()
    {
        SimpleDateFormat format = FORMAT.get();
        if (format == null)
        {
            format = new SimpleDateFormat("mm:ss SSS", Locale.getDefault());
            FORMAT.set(format);
        }
        return format;
    }

    @NonNull
    static CloudInfoManagerImpl getKsnInfoManager()
    {
        return (CloudInfoManagerImpl)WhoCallsFactory.getInstance()
                                                    .getManagers()
                                                    .getCloudInfoManager();
    }

    /**
     * Reads the MCC for simSlot through the SIM accessor. If that throws, returns null or
     * non-numeric text, or parses to 0, the device configuration's mcc is used instead, and
     * Android reports that as 0 when it is undefined.
     */
    @SuppressWarnings("all")
    public static int getMccForSimSlot(int simSlot)
    {
        int mcc = 0;
        try
        {
            mcc = Integer.parseInt(
                SimAccessorFactory.getInstance(Utils.getApplicationContext()).getMcc(simSlot));
        }
        catch (SimAccessorException | NumberFormatException ignored)
        {
        }

        if (mcc == 0)
        {
            mcc = Utils.getApplicationContext().getResources().getConfiguration().mcc;
        }
        return mcc;
    }

    /**
     * Same fallback rules as getMccForSimSlot, applied to the MNC.
     */
    @SuppressWarnings("all")
    public static int getMncForSimSlot(int simSlot)
    {
        int mnc = 0;
        try
        {
            mnc = Integer.parseInt(
                SimAccessorFactory.getInstance(Utils.getApplicationContext()).getMnc(simSlot));
        }
        catch (SimAccessorException | NumberFormatException ignored)
        {
        }

        if (mnc == 0)
        {
            mnc = Utils.getApplicationContext().getResources().getConfiguration().mnc;
        }
        return mnc;
    }

    public static String getRegionCode()
    {
        // Null until initRegionCode or setRegionCode runs.
        return sRegionCode;
    }

    public static boolean hasCallLogAccessPermission()
    {
        return true;
    }

    /**
     * Prefers the network country ISO from TelephonyManager and falls back to defaultRegionCode
     * when that is null or empty. defaultRegionCode must then be non-null. The result is
     * upper-cased either way, so that the exact "RU" and "US" checks in toE164PhoneNumber can
     * match.
     */
    public static void initRegionCode(String defaultRegionCode)
    {
        TelephonyManager tm = (TelephonyManager)getApplicationContext()
                                  .getSystemService(Context.TELEPHONY_SERVICE);
        String regionCode = (null != tm) ? tm.getNetworkCountryIso() : null;

        // No network country available, fall back to the given default region
        if (StringUtils.isEmpty(regionCode))
        {
            regionCode = defaultRegionCode.toUpperCase(Locale.getDefault());
        }
        else
        {
            regionCode = regionCode.toUpperCase(Locale.getDefault());
        }

        sRegionCode = regionCode;
    }

    /**
     * Accepts ASCII digits only. Character.isDigit, used in removeFormatting, also accepts other
     * Unicode digits.
     */
    private static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    /**
     * After trimming, null, blank, or anything starting with "-" counts as private. For example, "
     * -2 " is private and "+1555" is not.
     */
    public static boolean isPrivate(@Nullable String phoneNumber)
    {
        if (phoneNumber != null)
        {
            phoneNumber = phoneNumber.trim();
            if (!StringUtils.isEmpty(phoneNumber) && !phoneNumber.startsWith("-"))
            {
                // all non private numbers
                return false;
            }
        }
        return true;
    }

    /**
     * Before Android M there are no runtime permissions, so the package manager check shows the
     * install-time grant. From M on, checkSelfPermission gives the runtime state. SuppressLint
     * covers the M-only call that sits behind the version check.
     */
    @SuppressLint("NewApi")
    public static boolean isReadCallLogGranted(@NonNull Context context)
    {
        boolean granted = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            granted = context.getPackageManager().checkPermission(
                Manifest.permission.READ_CALL_LOG, context.getPackageName()
            ) == PackageManager.PERMISSION_GRANTED;
        }
        else if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) ==
                 PackageManager.PERMISSION_GRANTED)
        {
            granted = true;
        }
        return granted;
    }

    public static boolean isUiThread()
    {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Converts each entry against the current region, keeping order and length. Empty input
     * returns the shared empty array.
     */
    @NonNull
    public static String[] makeE164PhoneNumbers(@NonNull String[] rawNumbers)
    {
        if (rawNumbers.length == 0)
        {
            return Utils.getEmptyStringArray();
        }

        String[] result = new String[rawNumbers.length];

        for (int i = 0, end=rawNumbers.length; i < end; ++i)
        {
            result[i] = toE164PhoneNumber(Utils.getRegionCode(), rawNumbers[i]);
        }

        return result;
    }

    public static void notifyCallLogChanged()
    {
        // The cast to CallLogManagerImpl is needed to reach notifyListeners.
        CallLogManagerImpl mgr =
            (CallLogManagerImpl)WhoCallsFactory.getInstance().getManagers().getCallLogManager();
        mgr.notifyListeners();
    }

    /**
     * Only number2 is normalised, so number1 must already be in the form toE164PhoneNumber
     * produces. In region RU, "+79161234567" matches "8 916 123-45-67".
     */
    public static boolean numberMatch(@NonNull String number1, @NonNull String number2)
    {
        return number1.equals(toE164PhoneNumber(number2));
    }

    /**
     * Splits on a comma plus optional whitespace, so "1, 2,3" gives {1, 2, 3} and a trailing
     * "1,2," gives {1, 2}. A leading space or an empty middle token from ",," makes parseInt throw
     * NumberFormatException.
     */
    @NonNull
    public static int[] parseInts(@Nullable String values)
    {
        if (values == null || values.length() == 0)
        {
            return EMPTY_INT_ARRAY;
        }
        String[] tokens = values.split(",\\s*");
        int[] ids = new int[tokens.length];
        for (int i = 0, length = tokens.length; i < length; i++)
        {
            ids[i] = Integer.parseInt(tokens[i]);
        }
        return ids;
    }

    /**
     * Splits on '|'. Empty tokens in the middle become 0 instead of failing, so "5||7" gives {5,
     * 0, 7}. split drops trailing empty tokens, so "5|" gives {5}.
     */
    @NonNull
    public static long[] parseLongs(@Nullable String values)
    {
        if (values == null || values.length() == 0)
        {
            return EMPTY_LONG_ARRAY;
        }
        String[] tokens = values.split("\\|");
        long[] ids = new long[tokens.length];
        for (int i = 0, length = tokens.length; i < length; i++)
        {
            if (StringUtils.isNotEmpty(tokens[i]))
            {
                ids[i] = Long.parseLong(tokens[i]);
            }
        }
        return ids;
    }

    private static void putE164ToCache(@NonNull String basePhoneNumber, @NonNull String rawNumber,
                                       @NonNull String e164PhoneNumber)
    {
        // Creates the region's inner map on demand. If two threads race, putIfAbsent makes both
        // write into whichever map was stored first, so no entry lands in a map that was
        // discarded.
        ConcurrentHashMap<String, String> rawToE164 = RAW_TO_E164_MAP.get(basePhoneNumber);
        if (rawToE164 == null)
        {
            rawToE164 = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, String> alreadyInMap =
                RAW_TO_E164_MAP.putIfAbsent(basePhoneNumber, rawToE164);
            if (alreadyInMap != null)
            {
                rawToE164 = alreadyInMap;
            }
        }

        // The first writer wins for a given raw number, and later results for the same key are
        // ignored.
        rawToE164.putIfAbsent(rawNumber, e164PhoneNumber);
    }

    /**
     * Keeps the first digit or '+' and, after that, digits only. A '+' therefore survives only
     * when it comes before every digit. "+7 (916) 12-3" becomes "+7916123", and "8+12" becomes
     * "812". Null or empty input returns "".
     */
    @NonNull
    public static String removeFormatting(@Nullable String telephone)
    {
        if (!TextUtils.isEmpty(telephone))
        {
            StringBuilder builder = new StringBuilder(telephone.length() - 0);
            int i = 0;
            while (i < telephone.length())
            {
                char c = telephone.charAt(i);
                if (Character.isDigit(c) || c == '+')
                {
                    builder.append(c);
                    i++;
                    break;
                }
                i++;
            }
            while (i < telephone.length())
            {
                char c = telephone.charAt(i);
                if (Character.isDigit(c))
                {
                    builder.append(c);
                }
                i++;
            }
            return builder.toString();
        }
        return "";
    }

    @NonNull
    public static String removeNonNumber(String s)
    {
        // First pass counts ASCII digits so the char array has exactly the right size. The second
        // pass copies them, so "+1 (555)" gives "1555". s must not be null.
        int count = 0;

        for (int i = 0; i < s.length(); i++)
        {
            if (isDigit(s.charAt(i)))
            {
                count++;
            }
        }

        char[] digits = new char[count];
        int k = 0;

        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (isDigit(c))
            {
                digits[k++] = c;
            }
        }

        return new String(digits);
    }

    //region run async

    public static void runAsync(Runnable runnable)
    {
        // submit returns a Future that is discarded here. An exception thrown by runnable is
        // captured in that Future and not reported anywhere.
        THREAD_POOL.submit(runnable);
    }

    //endregion run async

    public static void setRegionCode(@Nullable String regionCode)
    {
        // Stored as given, without the upper-casing that initRegionCode applies. Callers must pass
        // "RU" rather than "ru" for the quick path in toE164PhoneNumber to apply.
        Utils.sRegionCode = regionCode;
    }

    public static void showToast(final CharSequence text)
    {
        // Off the main thread, the method posts itself through the main handler. The toast is
        // therefore always created on the UI thread.
        if (Utils.isUiThread())
        {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
        else
        {
            Utils.beginInvokeOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showToast(text);
                }
            });
        }
    }

    /**
     * Drains and closes it through toList, then copies the items into an array whose runtime
     * component type is type. type must be a class that every element is an instance of, or
     * toArray throws ArrayStoreException.
     */
    @NonNull
    public static <T> T[] toArray(Class<?> type, CloseableIterator<T> it)
    {
        List<T> list = toList(it);
        return list.toArray((T[])Array.newInstance(type, list.size()));
    }

    /**
     * Produces libphonenumber's INTERNATIONAL layout, with country code and grouped digits, not
     * bare E.164. Unparsable input comes back unchanged.
     */
    @NonNull
    public static String toE164FormattedPhoneNumber(String phoneNumber)
    {
        return formatNumber(phoneNumber, PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * Uses the current region, which must already be set because the two-argument form calls
     * equals on it.
     */
    @NonNull
    public static String toE164PhoneNumber(@NonNull String rawNumber)
    {
        return toE164PhoneNumber(sRegionCode, rawNumber);
    }

    /**
     * basePhoneNumber holds a region code. For RU and US the quick digit-count path runs first and
     * bypasses the cache. Otherwise a cache hit is returned. On a miss, libphonenumber parses the
     * number: valid numbers are stored as E.164, numbers that parse but are invalid are stored
     * with their formatting removed, and unparsable ones are stored unchanged unless they contain
     * a comma.
     */
    @NonNull
    public static String toE164PhoneNumber(@NonNull String basePhoneNumber, @NonNull String rawNumber)
    {
        final boolean ru = basePhoneNumber.equals("RU");
        final boolean isUS = basePhoneNumber.equals("US");

        if (ru || isUS)
        {
            String e164 = tryRuOrUsToE164PhoneNumber(rawNumber, ru);
            if (e164 != null)
            {
                return e164;
            }
        }

        String cachedE164 = getE164FromCache(basePhoneNumber, rawNumber);
        if (cachedE164 != null)
        {
            return cachedE164;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try
        {
            PhoneNumber phoneNumber = phoneUtil.parse(rawNumber, basePhoneNumber);
            if (!phoneUtil.isValidNumber(phoneNumber))
            {
                // The number parsed but is not valid, so it is reduced to digits, keeping a
                // leading '+', and cached.
                cachedE164 = removeFormatting(rawNumber);
                putE164ToCache(basePhoneNumber, rawNumber, cachedE164);
                return cachedE164;
            }

            cachedE164 = phoneUtil.format(phoneNumber, PhoneNumberFormat.E164);
            putE164ToCache(basePhoneNumber, rawNumber, cachedE164);
        }
        catch (NumberParseException e)
        {
            if (rawNumber.contains(","))
            {
                // Everything from the first comma on is cut off, so "123,45" becomes "123", and
                // the rest is converted again. The retry uses the current region, not
                // basePhoneNumber. It caches the shortened number, not rawNumber.
                String number = rawNumber.replaceAll(",+.*", "");
                cachedE164 = toE164PhoneNumber(number);
            }
            else
            {
                // Unparsable input without a comma is cached and returned as it is.
                cachedE164 = rawNumber;
                putE164ToCache(basePhoneNumber, rawNumber, cachedE164);
            }
        }

        return cachedE164;
    }

    /**
     * Needs exactly 11 digits anywhere in rawNumber and returns null otherwise, which sends the
     * number to the general path. Only a first digit of 7, 1, or 8 for RU only, is accepted, and
     * an 8 becomes 7. "8 (916) 123-45-67" gives "+79161234567". A first digit of 1 gives "+1"
     * followed by the other ten digits.
     */
    @Nullable
    private static String tryRuOrUsToE164PhoneNumber(@NonNull String rawNumber, boolean ru)
    {
        long digits = calcDigits(rawNumber);
        int digitsOffset = (int)(digits >> 32);
        int digitsCount = (int)digits;

        if (digitsCount != 11)
        {
            return null;
        }

        // Twelve characters holding 11 counted digits after '+' means every remaining character is
        // a digit. The number is already E.164 and is returned untouched.
        if ( rawNumber.length() == 12 && rawNumber.charAt(0) == '+' &&  rawNumber.charAt(1) == '7')
        {
            return rawNumber;
        }

        char first = rawNumber.charAt(digitsOffset);

        if (!ru && first == '8')
        {
            return null;
        }

        if (first != '8' && first != '7' && first != '1')
        {
            return null;
        }

        // Twelve slots: '+' and 11 digits. The digit count checked above makes the loop fill them
        // exactly.
        char[] str = new char[12];
        int skip = 0;

        str[skip++] = '+';
        str[skip++] = first == '8' ? '7' : first;

        for (int i = digitsOffset + 1; i < rawNumber.length(); i++)
        {
            char ch = rawNumber.charAt(i);
            if (isDigit(ch))
            {
                str[skip++] = ch;
            }
        }

        rawNumber = new String(str);
        return rawNumber;
    }

    /**
     * Closes the iterator in finally, even when hasNext or next throws. The list returned cannot
     * be modified.
     */
    @NonNull
    public static <T> List<T> toList(CloseableIterator<T> it)
    {
        List<T> list = new ArrayList<>();
        try
        {
            while (it.hasNext())
            {
                list.add(it.next());
            }
        }
        finally
        {
            it.close();
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * NATIONAL layout for the current region. Unparsable input comes back unchanged.
     */
    @NonNull
    public static String toNationalFormattedPhoneNumber(String phoneNumber)
    {
        return formatNumber(phoneNumber, PhoneNumberFormat.NATIONAL);
    }
}
