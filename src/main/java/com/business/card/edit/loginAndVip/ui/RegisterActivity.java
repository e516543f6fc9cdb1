/*
 * Runs a registration screen that creates an account either from a typed account and password or
 * from a WeChat sign-in, then saves the returned user and closes. Typed input goes through
 * submitRegistration's checks into registerAccount. The WeChat path is startWechatLogin, then
 * requestWechatToken, then fetchWechatUserInfo, then registerWechatAccount, which falls back to
 * loginWithAccount when the server answers code 1. Each request goes through RxHttp, is delivered
 * on the main thread under this activity's lifecycle by RxLife, and every success branch encodes
 * the password with PasswordEncoder and stores the User through UserManager. The isBuy flag, read
 * from the launching intent in init, decides whether a user whose getIsVip() is 0 is sent on to
 * VipActivity.
 */
package com.business.card.edit.loginAndVip.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.business.card.edit.App;
import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.activity.PrivacyActivity;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.util.PasswordEncoder;
import com.business.card.edit.manager.UserManager;
import com.business.card.edit.util.WechatLogin;
import com.business.card.edit.loginAndVip.model.ApiModel;
import com.business.card.edit.loginAndVip.model.User;
import com.business.card.edit.loginAndVip.wechatpay.WechatLoginModel;
import com.business.card.edit.loginAndVip.wechatpay.WechatUserInfo;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpParam;

public final class RegisterActivity extends BaseActivity {
   /**
    * Holds the start method that launch and other screens use to open this activity.
    */
   public static final RegisterActivity.Companion companion = new RegisterActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Set in init from the "isBuy" intent extra, false when the extra is absent; read through
    * isBuyMode and forwarded to LoginActivity.
    */
   private boolean isBuy;
   /**
    * Created lazily by findViewCached and keyed by the boxed view id, so each id is looked up with
    * findViewById only once while it stays non-null.
    */
   private HashMap viewCache;

   /**
    * A null context is ignored by Companion.start, so nothing is launched.
    */
   public static final void launch(Context context, boolean isBuy) {
      companion.start(context, isBuy);
   }

   /**
    * Sends loginType "1" for a typed account, where the WeChat path sends "2". The loading
    * indicator shown here is hidden in both callbacks.
    */
   private final void registerAccount(final String account, final String password) {
      this.showLoading("");
      // Encoded once and captured by the callback, so the value posted to the server is the same
      // value stored on the saved User.
      final String userPassword = PasswordEncoder.encode(password);
      RxHttpParam request = RxHttp.postForm("api/doRegister");
      request.add("appid", "");
      request.add("username", account);
      request.add("", userPassword);
      request.add("loginType", "1");
      Application application = App.getInstance();
      request.add("packageName", application.getPackageName());
      // RxLife.toMain delivers results on the main thread and binds the request to this activity's
      // lifecycle, so the callbacks can touch views directly.
      request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
         @Override
         public final void accept(ApiModel apiModel) {
            // Hidden before any branch, so every server answer clears the indicator.
            RegisterActivity.this.hideLoading();
            int code = apiModel.getCode();
            if(code == 200) {
               Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG).show();
               User user = apiModel.getObj();
               user.setPassword(userPassword);
               UserManager.getInstance().saveUser(user);
               // Opens VipActivity only when both conditions hold. For example, isBuy true with
               // getIsVip() 1 just finishes, and isBuy false never opens VipActivity.
               if(RegisterActivity.isBuyMode(RegisterActivity.this) && user.getIsVip() == 0) {
                  org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
               }

               // Runs whether or not VipActivity was started, so a started VipActivity takes this
               // screen's place.
               RegisterActivity.this.finish();
            } else {
               RegisterActivity registerActivity;
               LinearLayout parent;
               // Code 1, and any other code with an empty message, both reach the showError call
               // after this block. A non-empty server message is shown directly and returns early.
               if(apiModel.getCode() == 1) {
                  registerActivity = RegisterActivity.this;
                  parent = (LinearLayout)registerActivity.findViewCached(ResourceIds.agreeLayout);
               } else {
                  if(!TextUtils.isEmpty(apiModel.getMsg())) {
                     RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), apiModel.getMsg());
                     return;
                  }

                  registerActivity = RegisterActivity.this;
                  parent = (LinearLayout)registerActivity.findViewCached(ResourceIds.agreeLayout);
               }

               RegisterActivity.showError(registerActivity, parent, "");
            }

         }
      }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            // Network or parsing failure: the indicator is cleared and a generic error is shown at
            // the agreement row.
            RegisterActivity.this.hideLoading();
            RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), "");
         }
      });
   }

   /**
    * Does not call showLoading. The indicator started in requestWechatToken stays up through the
    * token, user-info and register requests, and each final branch hides it. The openid is both
    * the username and the source of the encoded password.
    */
   private final void registerWechatAccount(final WechatUserInfo userInfo) {
      final String userPassword = PasswordEncoder.encode(userInfo.openid);
      RxHttpParam request = RxHttp.postForm("api/doRegister");
      request.add("appid", "");
      request.add("username", userInfo.openid);
      request.add("", userPassword);
      request.add("loginType", "2");
      request.add("nickName", userInfo.nickname);
      Application application = App.getInstance();
      request.add("packageName", application.getPackageName());
      request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
         @Override
         public final void accept(ApiModel apiModel) {
            // Unlike registerAccount, the indicator is not hidden up front, because the code-1
            // branch goes on to another request that hides it when it finishes.
            int code = apiModel.getCode();
            if(code == 200) {
               RegisterActivity.this.hideLoading();
               Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG).show();
               User user = apiModel.getObj();
               user.setPassword(userPassword);
               UserManager.getInstance().saveUser(user);
               if(RegisterActivity.isBuyMode(RegisterActivity.this) && user.getIsVip() == 0) {
                  org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
               }

               RegisterActivity.this.finish();
            } else if(apiModel.getCode() == 1) {
               // Code 1: log in with the WeChat openid instead
               RegisterActivity activity = RegisterActivity.this;
               String username = userInfo.openid;
               String password = userInfo.openid;
               // Passes the openid as both account and password. loginWithAccount encodes it with
               // the same PasswordEncoder call, so the password matches what registration sent.
               RegisterActivity.startWechatBind(activity, username, password);
            } else {
               RegisterActivity.this.hideLoading();
               if(TextUtils.isEmpty(apiModel.getMsg())) {
                  RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), "");
               } else {
                  RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), apiModel.getMsg());
               }
            }

         }
      }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            RegisterActivity.this.hideLoading();
            RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), "");
         }
      });
   }

   /**
    * Requires the agreement checkbox, whose selected state is toggled by clicks on agreeLayout. No
    * indicator is shown yet, so the cancel and error callbacks only toast.
    */
   private final void startWechatLogin() {
      ImageView agree = (ImageView)this.findViewCached(ResourceIds.agree);
      if(!agree.isSelected()) {
         this.showTip((LinearLayout)this.findViewCached(ResourceIds.agreeLayout), "");
      } else {
         WechatLogin.init(this, "");
         WechatLogin.getInstance().login(new WechatLogin.WechatLoginListener() {
            @Override
            public void onCancel() {
               Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError() {
               Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String code) {
               // The authorization code from the SDK starts the token exchange, which shows the
               // indicator for the rest of the chain.
               RegisterActivity.startWechatToken(RegisterActivity.this, code);
            }
         });
      }
   }

   /**
    * Reached in this file only through startWechatBind from the code-1 branch of
    * registerWechatAccount. It relies on the indicator that is already visible and hides it on
    * every outcome.
    */
   private final void loginWithAccount(final String account, String password) {
      final String userPassword = PasswordEncoder.encode(password);
      RxHttpParam request = RxHttp.postForm("api/dologin");
      request.add("appid", "");
      request.add("username", account);
      request.add("", userPassword);
      Application application = App.getInstance();
      request.add("packageName", application.getPackageName());
      request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<ApiModel>() {
         @Override
         public final void accept(ApiModel apiModel) {
            RegisterActivity.this.hideLoading();
            // Success is handled the same way as in registerAccount: store the user with its
            // encoded password, apply the VIP rule, then finish.
            if(apiModel.getCode() == 200) {
               Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG).show();
               User user = apiModel.getObj();
               user.setPassword(userPassword);
               UserManager.getInstance().saveUser(user);
               if(RegisterActivity.isBuyMode(RegisterActivity.this) && user.getIsVip() == 0) {
                  org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(RegisterActivity.this, VipActivity.class, new Pair[0]);
               }

               RegisterActivity.this.finish();
            } else if(TextUtils.isEmpty(apiModel.getMsg())) {
               RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), "");
            } else {
               RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), apiModel.getMsg());
            }

         }
      }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            RegisterActivity.this.hideLoading();
            RegisterActivity.showError(RegisterActivity.this, (LinearLayout)RegisterActivity.this.findViewCached(ResourceIds.agreeLayout), "");
         }
      });
   }

   /**
    * Requests the WeChat user profile for the token and openid obtained in requestWechatToken,
    * asking for zh_CN text.
    */
   private final void fetchWechatUserInfo(String openid, String accessToken) {
      final String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN", accessToken, openid);
      RxHttp.get(url).asClass(WechatUserInfo.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<WechatUserInfo>() {
         @Override
         public final void accept(WechatUserInfo wechatUserInfo) {
            // Only a non-null, non-empty errcode counts as a WeChat failure. A null or empty one
            // proceeds to registration with the indicator still visible.
            if(wechatUserInfo.errcode != null) {
               if(!wechatUserInfo.errcode.isEmpty()) {
                  Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_SHORT).show();
                  RegisterActivity.this.hideLoading();
                  return;
               }
            }

            RegisterActivity.registerWechatUser(RegisterActivity.this, wechatUserInfo);
         }
      }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            RegisterActivity.this.hideLoading();
            Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_SHORT).show();
         }
      });
   }

   /**
    * Shows the indicator that spans the whole WeChat chain, then exchanges the authorization code
    * for an openid and access token using the authorization_code grant.
    */
   private final void requestWechatToken(String code) {
      this.showLoading("");
      String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "", "", code);
      RxHttp.get(url).asClass(WechatLoginModel.class).to(RxLife.toMain(this)).subscribe(new io.reactivex.rxjava3.functions.Consumer<WechatLoginModel>() {
         @Override
         public final void accept(WechatLoginModel wechatLoginModel) {
            RegisterActivity activity = RegisterActivity.this;
            String openid = wechatLoginModel.openid;
            String accessToken = wechatLoginModel.access_token;
            // The openid and access_token are passed on as received, and the indicator stays up
            // for the next request.
            RegisterActivity.startWechatUserInfo(activity, openid, accessToken);
         }
      }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
         @Override
         public final void accept(Throwable error) {
            RegisterActivity.this.hideLoading();
            Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_SHORT).show();
         }
      });
   }

   // Static accessors used by the request callbacks
   public static final void registerWechatUser(RegisterActivity activity, WechatUserInfo userInfo) {
      activity.registerWechatAccount(userInfo);
   }

   /**
    * Delegates to showErrorTip, with the message anchored at the given view; in this file the view
    * is always agreeLayout.
    */
   public static final void showError(RegisterActivity activity, View view, String message) {
      activity.showErrorTip(view, message);
   }

   public static final void startWechatBind(RegisterActivity activity, String account, String password) {
      activity.loginWithAccount(account, password);
   }

   public static final void startWechatToken(RegisterActivity activity, String code) {
      activity.requestWechatToken(code);
   }

   public static final void startWechatUserInfo(RegisterActivity activity, String openid, String accessToken) {
      activity.fetchWechatUserInfo(openid, accessToken);
   }

   public static final void dismissLoading(RegisterActivity activity) {
      activity.hideLoading();
   }

   /**
    * Checks run in a fixed order: account empty, account shorter than 6, password empty, password
    * shorter than 6, confirmation mismatch, agreement unchecked. The first failure shows a tip at
    * agreeLayout and stops. For example, a 5-character account such as "abc12" fails the second
    * check, and the password fields are never read.
    */
   private final void submitRegistration() {
      EditText etAccount = (EditText)this.findViewCached(ResourceIds.etAccount);
      String account = etAccount.getText().toString();
      boolean passwordEmpty;
      LinearLayout el;
      String msg;
      if(account.length() == 0) {
         el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
         msg = "";
         this.showTip(el, msg);
      } else if(account.length() < 6) {
         el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
         msg = "";
         this.showTip(el, msg);
      } else {
         EditText etPassword = (EditText)this.findViewCached(ResourceIds.etPassword);
         String password = etPassword.getText().toString();
         if(password.length() == 0) {
            passwordEmpty = true;
         } else {
            passwordEmpty = false;
         }

         if(passwordEmpty) {
            el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
            msg = "";
            this.showTip(el, msg);
         } else if(password.length() < 6) {
            el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
            msg = "";
            this.showTip(el, msg);
         } else {
            EditText etPassword1 = (EditText)this.findViewCached(ResourceIds.etPassword1);
            String password1 = etPassword1.getText().toString();
            // Exact text comparison, so "abc123" and "abc123 " count as a mismatch.
            if(!Objects.equals(password, password1)) {
               el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
               msg = "";
               this.showTip(el, msg);
            } else {
               ImageView agree = (ImageView)this.findViewCached(ResourceIds.agree);
               if(!agree.isSelected()) {
                  el = (LinearLayout)this.findViewCached(ResourceIds.agreeLayout);
                  msg = "";
                  this.showTip(el, msg);
               } else {
                  // Only the raw first password is passed on; registerAccount encodes it. The
                  // confirmation field is used only for the equality check.
                  this.registerAccount(account, password);
               }
            }
         }
      }

   }

   @Override
   protected int getLayoutId() {
      // Supplies the layout that BaseActivity inflates for this screen.
      return R.layout.login_activity_register;
   }

   @Override
   protected boolean isStatusTextDark() {
      return true;
   }

   // Caches findViewById lookups by view id
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void init() {
      ((QMUITopBarLayout)this.findViewCached(ResourceIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            RegisterActivity.this.finish();
         }
      });
      // registerForActivityResult must be called before the activity reaches STARTED, so the
      // launcher is created here and captured by the click listener rather than built on each
      // click.
      final ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
         @Override
         public final void onActivityResult(ActivityResult result) {
            // When LoginActivity returns RESULT_OK, this screen closes too, so both leave the back
            // stack together.
            if(result.getResultCode() == Activity.RESULT_OK) {
               RegisterActivity.this.finish();
            }

         }
      });
      Button rightTextButton = ((QMUITopBarLayout)this.findViewCached(ResourceIds.topBar)).addRightTextButton("", R.id.top_bar_right_text);
      rightTextButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.app_primary));
      rightTextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            // Forwards isBuy under the same extra key this screen reads, so the login screen
            // receives the same purchase flag.
            intent.putExtra("isBuy", RegisterActivity.isBuyMode(RegisterActivity.this));
            launcher.launch(new Intent(intent));
         }
      });
      ((QMUITopBarLayout)this.findViewCached(ResourceIds.topBar)).updateBottomSeparatorColor(Color.TRANSPARENT);
      // Registers with the WeChat open SDK through WXAPIFactory during setup.
      WXAPIFactory.createWXAPI(this, "", false).registerApp("");
      // Read last in init. The click handlers that use isBuy can only fire after init returns, so
      // they see this value.
      this.isBuy = this.getIntent().getBooleanExtra("isBuy", false);
   }

   public static final boolean isBuyMode(RegisterActivity activity) {
      return activity.isBuy;
   }

   /**
    * A single click dispatcher that compares the clicked view with each cached view in turn. The
    * two password toggles flip their button's selected state: selected shows plain text with the
    * show icon, unselected masks it with the hide icon, and the cursor is then moved to the end of
    * the text.
    */
   public final void onItemBtnClick(View view) {
      if(Objects.equals(view, (QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp))) {
         QMUIAlphaImageButton passwordOp = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp);
         QMUIAlphaImageButton current = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp);
         passwordOp.setSelected(!current.isSelected());
         passwordOp = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp);
         EditText etPassword;
         if(passwordOp.isSelected()) {
            ((QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_show);
            etPassword = (EditText)this.findViewCached(ResourceIds.etPassword);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         } else {
            ((QMUIAlphaImageButton)this.findViewCached(ResourceIds.passwordOp)).setImageResource(R.mipmap.login_password_hide);
            etPassword = (EditText)this.findViewCached(ResourceIds.etPassword);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
         }

         ((EditText)this.findViewCached(ResourceIds.etPassword)).setSelection(((EditText)this.findViewCached(ResourceIds.etPassword)).length());
      } else {
         if(Objects.equals(view, (QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op))) {
            QMUIAlphaImageButton password1Op = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op);
            QMUIAlphaImageButton current = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op);
            password1Op.setSelected(!current.isSelected());
            password1Op = (QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op);
            EditText etPassword1;
            if(password1Op.isSelected()) {
               ((QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_show);
               etPassword1 = (EditText)this.findViewCached(ResourceIds.etPassword1);
               etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
               ((QMUIAlphaImageButton)this.findViewCached(ResourceIds.password1Op)).setImageResource(R.mipmap.login_password_hide);
               etPassword1 = (EditText)this.findViewCached(ResourceIds.etPassword1);
               etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            ((EditText)this.findViewCached(ResourceIds.etPassword1)).setSelection(((EditText)this.findViewCached(ResourceIds.etPassword1)).length());
         } else if(Objects.equals(view, (QMUIAlphaImageButton)this.findViewCached(ResourceIds.register))) {
            this.submitRegistration();
         } else if(Objects.equals(view, (QMUIAlphaImageButton)this.findViewCached(ResourceIds.wechatLogin))) {
            this.startWechatLogin();
         } else if(Objects.equals(view, (LinearLayout)this.findViewCached(ResourceIds.agreeLayout))) {
            // The selected state set here is what submitRegistration and startWechatLogin check
            // before sending anything. The icon is updated to match it.
            ImageView agree = (ImageView)this.findViewCached(ResourceIds.agree);
            ImageView current = (ImageView)this.findViewCached(ResourceIds.agree);
            boolean selected = !current.isSelected();
            agree.setSelected(selected);
            agree = (ImageView)this.findViewCached(ResourceIds.agree);
            selected = agree.isSelected();
            ((ImageView)this.findViewCached(ResourceIds.agree)).setImageResource(selected?R.mipmap.login_checkbox_sel:R.mipmap.login_checkbox_nor);
         } else if(Objects.equals(view, (TextView)this.findViewCached(ResourceIds.privacyPolicy))) {
            // PrivacyActivity is opened with 0 for the privacy policy and 1 for the user
            // agreement.
            PrivacyActivity.companion.start(this, 0);
         } else if(Objects.equals(view, (TextView)this.findViewCached(ResourceIds.userAgreement))) {
            PrivacyActivity.companion.start(this, 1);
         }
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Starts RegisterActivity through Anko with isBuy as a boolean extra; a null context does
       * nothing.
       */
      public final void start(Context context, boolean isBuy) {
         if(context != null) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, RegisterActivity.class, new Pair[]{TuplesKt.to("isBuy", Boolean.valueOf(isBuy))});
         }

      }
   }
}
