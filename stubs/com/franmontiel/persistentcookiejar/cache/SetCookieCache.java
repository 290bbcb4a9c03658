package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Cookie;

/** Stand-in for PersistentCookieJar's SetCookieCache: the cookies in memory, a newer one replacing one of the same name, domain and path. */
public class SetCookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) cookies.put(key(cookie), cookie);
    }

    public Collection<Cookie> all() {
        return cookies.values();
    }

    public void remove(Cookie cookie) {
        cookies.remove(key(cookie));
    }

    /**
     * The library's cookie identity also compares host-only, which this key leaves out.
     */
    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
