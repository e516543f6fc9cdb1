/*
 * Keeps the signed-in user as one Gson JSON string in private preferences and caches the parsed
 * object in memory. getUser loads lazily from the preferences, and saveUser updates the cache and
 * the preferences together and then posts a UserEvent. refresh logs in again with the stored
 * username and password and saves whatever user the server returns.
 */
package com.business.card.edit.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.business.card.edit.App;
import com.business.card.edit.loginAndVip.model.ApiModel;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.model.UserEvent;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import rxhttp.wrapper.param.RxHttp;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user, kept between launches.
 */
public final class UserManager {
    private static final String PREFS = "user";
    private static final String USER_KEY = "user_json";
    private static UserManager instance;

    private final Gson gson = new Gson();
    private User user;

    private UserManager() {
    }

    /**
     * Lazy singleton; synchronized so that two threads can't each create one.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    /**
     * With nothing stored, the cache stays null, so every call reads the preferences again until a
     * user is saved.
     */
    public User getUser() {
        if (user == null) {
            String json = prefs().getString(USER_KEY, null);
            if (!TextUtils.isEmpty(json)) {
                user = gson.fromJson(json, User.class);
            }
        }
        return user;
    }

    /**
     * Stores the user (null logs out) and tells the screens.
     */
    public void saveUser(User user) {
        // The cache is set before the write, so getUser returns the new value at once, even while
        // apply() is still writing in the background.
        this.user = user;
        if (user == null) {
            prefs().edit().remove(USER_KEY).apply();
        } else {
            prefs().edit().putString(USER_KEY, gson.toJson(user)).apply();
        }
        // Posted on every call, logout included, after both the cache and the preferences are
        // updated.
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * Logs in again with the stored account, so the user's state is current.
     */
    public void refresh() {
        User stored = getUser();
        if (stored == null) {
            return;
        }
        Observable<ApiModel> login = RxHttp.postForm("api/dologin").add("appid", "").add("username", stored.getUsername())
                .add("", stored.getPassword()).add("packageName", App.getInstance().getPackageName())
                .asClass(ApiModel.class).to(upstream -> upstream);
        // observeOn puts saveUser and its UserEvent post on the main thread; a non-200 code or an
        // error leaves the stored user as it was.
        login.observeOn(AndroidSchedulers.mainThread()).subscribe(apiModel -> {
            if (apiModel.getCode() == 200) {
                User user = apiModel.getObj();
                // The stored password is copied onto the server's user so that the next refresh
                // can log in with it again.
                user.setPassword(stored.getPassword());
                saveUser(user);
            }
        }, error -> {
        });
    }
}
