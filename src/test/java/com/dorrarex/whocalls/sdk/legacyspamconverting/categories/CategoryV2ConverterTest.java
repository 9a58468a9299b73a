package com.dorrarex.whocalls.sdk.legacyspamconverting.categories;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactMutator;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** SDK start-up step: black-list and black-pool user data move from the old fraud id (13) to the current one, once. */
@RunWith(RobolectricTestRunner.class)
public class CategoryV2ConverterTest {
    private final List<String> saved = new ArrayList<>();

    private interface Handler {
        Object handle(Object self, String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> handler.handle(self, method.getName(), args));
    }

    private Contact contact(String number, String userData) {
        String[] data = new String[1];
        ContactMutator mutator = proxy(ContactMutator.class, (self, name, args) -> {
            if (name.equals("setUserData")) data[0] = (String) args[0];
            if (name.equals("saveAsync")) saved.add(number + " " + data[0]);
            return self;
        });
        UserProvidedInfo info = proxy(UserProvidedInfo.class,
                (self, name, args) -> name.equals("getUserData") ? userData : name.equals("change") ? mutator : null);
        return proxy(Contact.class, (self, name, args) -> name.equals("getUserProvidedInfo") ? info : null);
    }

    private BlackPoolRange range(long from, long to, String userData) {
        return proxy(BlackPoolRange.class, (self, name, args) -> {
            switch (name) {
                case "getLongPhoneNumberFrom": return from;
                case "getLongPhoneNumberTo": return to;
                case "getComment": return "range";
                case "getUserData": return userData;
                default: return null;
            }
        });
    }

    @Test
    public void rewritesOldFraudIdOnceAndLeavesOtherDataAlone() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesSettingsStorage settings = new SharedPreferencesSettingsStorage(
                () -> context.getSharedPreferences("test", Context.MODE_PRIVATE),
                proxy(PermissionsRepository.class, (self, name, args) -> null), new Gson());
        Contact[] blackList = {contact("+1", "[13,4]"), contact("+2", "[4]"), contact("+3", null), contact("+4", "note")};
        BlackListManager blackListManager = () -> blackList;
        BlackPoolRange[] ranges = {range(100, 199, "[13]"), range(300, 399, "[5]")};
        BlackPoolManager blackPoolManager = proxy(BlackPoolManager.class, (self, name, args) -> {
            if (name.equals("getAllRanges")) return ranges;
            if (name.equals("updateRange")) saved.add(args[0] + "-" + args[1] + " " + args[2] + " " + args[3]);
            return null;
        });

        CategoryV2Converter converter = new CategoryV2Converter(settings);
        converter.convert(blackListManager, blackPoolManager);
        assertEquals("[+1 [21,4], 100-199 range [21]]", saved.toString());

        converter.convert(blackListManager, blackPoolManager);
        new CategoryV2Converter(settings).convert(blackListManager, blackPoolManager);
        assertEquals(2, saved.size());
    }
}
