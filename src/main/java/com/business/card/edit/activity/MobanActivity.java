/*
 * Screen for filling in a business card on one of five templates. Each keystroke in the form's
 * EditTexts is copied into the matching text view of the template inflated into fl_template, and a
 * horizontal list of template thumbnails swaps that template in place. templateType (1 to 5) is
 * the shared state that the text setters, loadLogo and showTemplateLayout branch on, and viewCache
 * has to be cleared whenever the template is inflated again so lookups reach the new views. init
 * starts either empty with the "mbtype" extra or from a stored Mpmodel found by "id". The top
 * bar's done button saves a Mpmodel through LitePal and closes the screen, and a media picker
 * result sets the logo path.
 */
package com.business.card.edit.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.adapter.TemplateAdapter;
import com.business.card.edit.base.AppConfig;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.Mpmodel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

import org.litepal.LitePal;

@SuppressLint("all")
public final class MobanActivity extends BaseActivity {
    /**
     * Path of the picked logo image, or the stored one when a card is reopened; saved as-is with
     * the card and handed to Glide by loadLogo.
     */
    private String logo = "";
    /**
     * Template number 1 to 5, equal to the adapter position plus one; for any other value the text
     * setters, loadLogo and showTemplateLayout return without doing anything.
     */
    private int templateType = 1;
    /**
     * Created lazily by findViewCached and keyed by view id. Dropped when the template is replaced.
     */
    private HashMap viewCache;
    /**
     * Thumbnails in list order; position p selects template p + 1, so tapping position 3 sets
     * templateType to 4 and inflates item_mb4.
     */
    private TemplateAdapter adapter = new TemplateAdapter(CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(R.mipmap.mb_1), Integer.valueOf(R.mipmap.mb_2), Integer.valueOf(R.mipmap.mb_3), Integer.valueOf(R.mipmap.mb_6), Integer.valueOf(R.mipmap.mb_5)}));



    /**
     * Registers one watcher per form field and is called once from init. On every change each
     * watcher passes the field's whole current text to its setter. The setter reads templateType
     * at that moment, so the watchers keep working after a template switch without being added
     * again.
     */
    private final void addTextWatchers() {
        ((EditText) findViewCached(ResourceIds.et_name)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setNameText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_zw)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setJobtitleText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_gs)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setCompanyText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_ywname)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The ywname field is only logged; no setter puts it on the template, though
                // saveCard still stores it.
                MobanActivity.this.logYwname(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_phone)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setPhoneText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_email)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setEmailText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_wz)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setWzText(s.toString());
            }
        });
        ((EditText) findViewCached(ResourceIds.et_addr)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MobanActivity.this.setAddrText(s.toString());
            }
        });
    }

    /**
     * Only templates 1 to 3 have a logo view here; for 4 and 5 the logo path is still kept and
     * saved, but nothing is drawn. If Glide cannot load the path, the logo_mb image is shown
     * instead.
     */
    private final void loadLogo() {
        int type = this.templateType;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return;
                }
                Glide.with(this.mActivity).load(this.logo).error(R.mipmap.logo_mb).into((QMUIRadiusImageView2) findViewCached(ResourceIds.iv_logo3));
                return;
            }
            Glide.with(this.mActivity).load(this.logo).error(R.mipmap.logo_mb).into((QMUIRadiusImageView2) findViewCached(ResourceIds.iv_logo2));
            return;
        }
        Glide.with(this.mActivity).load(this.logo).error(R.mipmap.logo_mb).into((QMUIRadiusImageView2) findViewCached(ResourceIds.iv_logo1));
    }



    /**
     * Inflates the template for templateType into fl_template again. The cache is cleared first
     * because removeAllViews detaches the old template, and cached TextViews from it would
     * otherwise take the setters' text while the new ones stay blank. Clearing also drops the form
     * and top bar views, which are simply looked up again on next use.
     */
    private final void showTemplateLayout() {
        this.viewCache = null;
        int type = this.templateType;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            // An unknown type leaves the current template on screen, although the
                            // cache has already been cleared.
                            return;
                        }
                        showLayoutMb5();
                    } else {
                        showLayoutMb4();
                    }
                } else {
                    showLayoutMb3();
                }
            } else {
                showLayoutMb2();
            }
        } else {
            showLayoutMb1();
        }
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied and addView
     * gives it the FrameLayout's default ones. The other four variants differ only in the layout
     * resource.
     */
    private final void showLayoutMb1() {
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        View view = inflater.inflate(R.layout.item_mb1, null);
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).removeAllViews();
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).addView(view);
    }

    private final void showLayoutMb2() {
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        View view = inflater.inflate(R.layout.item_mb2, null);
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).removeAllViews();
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).addView(view);
    }

    private final void showLayoutMb3() {
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        View view = inflater.inflate(R.layout.item_mb3, null);
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).removeAllViews();
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).addView(view);
    }

    private final void showLayoutMb4() {
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        View view = inflater.inflate(R.layout.item_mb4, null);
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).removeAllViews();
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).addView(view);
    }

    private final void showLayoutMb5() {
        LayoutInflater inflater = LayoutInflater.from(this.mActivity);
        View view = inflater.inflate(R.layout.item_mb5, null);
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).removeAllViews();
        ((FrameLayout) findViewCached(ResourceIds.fl_template)).addView(view);
    }

    @Override // com.business.card.edit.base.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_moban;
    }

    /**
     * Runs only after the base class step. A card opened by "id" keeps that id, so its row is
     * updated.
     */
    @Override // com.business.card.edit.base.BaseActivity
    protected void saveCard() {
        super.saveCard();
        Mpmodel mpmodel = new Mpmodel();
        // An id of 0 comes from a new card opened without an "id" extra.
        mpmodel.setId(getIntent().getIntExtra("id", 0));
        EditText editText = (EditText) findViewCached(ResourceIds.et_name);
        mpmodel.setName(editText.getText().toString());
        EditText editText2 = (EditText) findViewCached(ResourceIds.et_zw);
        mpmodel.setJobtitle(editText2.getText().toString());
        EditText editText3 = (EditText) findViewCached(ResourceIds.et_gs);
        mpmodel.setCompany(editText3.getText().toString());
        EditText editText4 = (EditText) findViewCached(ResourceIds.et_ywname);
        // ywname is read from its field and stored even though it is never shown on the template.
        mpmodel.setYwname(editText4.getText().toString());
        EditText editText5 = (EditText) findViewCached(ResourceIds.et_phone);
        mpmodel.setPhone(editText5.getText().toString());
        EditText editText6 = (EditText) findViewCached(ResourceIds.et_email);
        mpmodel.setEmail(editText6.getText().toString());
        EditText editText7 = (EditText) findViewCached(ResourceIds.et_wz);
        mpmodel.setWz(editText7.getText().toString());
        EditText editText8 = (EditText) findViewCached(ResourceIds.et_addr);
        mpmodel.setAddr(editText8.getText().toString());
        // The template number is stored as ys and becomes templateType again when init reopens the
        // card.
        mpmodel.setYs(this.templateType);
        mpmodel.setLogo(this.logo);
        // Cards saved from this screen set ismipmap to 1.
        mpmodel.setIsmipmap(1);
        mpmodel.save();
        // The screen closes straight after the save.
        finish();
    }

    /**
     * Returns the view for an id, looking it up once and reusing it afterwards. A null lookup is
     * cached too, so it is looked up again on every call.
     */
    public View findViewCached(int id) {
        // Created on demand, because showTemplateLayout sets the cache to null on each template
        // change.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Writes the address to the current template's address view; template 3 has no case here, so
     * the text is dropped for it.
     */
    public final void setAddrText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_addr);
        } else if (type == 2) {
            textView = (TextView) findViewCached(ResourceIds.tvmb2_addr);
        } else if (type == 4) {
            textView = (TextView) findViewCached(ResourceIds.tvmb4_addr);
        } else if (type != 5) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb5_addr);
        }
        textView.setText(name);
    }

    /**
     * Covers all five templates.
     */
    public final void setEmailText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_email);
        } else if (type == 2) {
            textView = (TextView) findViewCached(ResourceIds.tvmb2_email);
        } else if (type == 3) {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_email);
        } else if (type == 4) {
            textView = (TextView) findViewCached(ResourceIds.tvmb4_email);
        } else if (type != 5) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb5_email);
        }
        textView.setText(name);
    }

    /**
     * Only templates 3 and 4 show a company; for the other three the text is ignored.
     */
    public final void setCompanyText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type != 3) {
            if (type != 4) {
                return;
            }
            textView = (TextView) findViewCached(ResourceIds.tvmb4_gs);
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_gs);
        }
        textView.setText(name);
    }

    /**
     * Sets up the screen in a fixed order. The template must be inflated before the watchers and
     * setters look up its views, and a card loaded by "id" afterwards overrides the template given
     * by "mbtype".
     */
    @Override // com.business.card.edit.base.BaseActivity
    protected void init() {
        // Defaults to template 1 when no "mbtype" extra is given.
        this.templateType = getIntent().getIntExtra("mbtype", 1);
        showTemplateLayout();
        addTextWatchers();
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The back button closes the screen without saving.
                MobanActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).setTitle("模板编辑");
        ((QMUITopBarLayout) findViewCached(ResourceIds.topbar)).addRightTextButton("完成", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // AppConfig.saveAllowed is read at each tap, so a change to it takes effect
                // without reopening the screen.
                if (AppConfig.saveAllowed) {
                    MobanActivity.this.saveCard();
                } else {
                    // When saving is not allowed, the base class's showSaveLimit is called instead
                    // of saving.
                    MobanActivity.onSaveBlocked(MobanActivity.this);
                }
            }
        });
        // "pos" only moves the thumbnail highlight; the template shown still comes from "mbtype".
        if (getIntent().hasExtra("pos")) {
            this.adapter.setSelectedPosition(getIntent().getIntExtra("pos", 0));
            this.adapter.notifyDataSetChanged();
        }
        if (getIntent().hasExtra("id")) {
            // Takes the first row with that id without checking the result, so the row must exist.
            // All stored text fields except name are dereferenced with toString below, so those
            // must be non-null.
            Mpmodel mpmodel = LitePal.where("id = ?", String.valueOf(getIntent().getIntExtra("id", 0))).find(Mpmodel.class).get(0);
            // The stored template replaces the one from "mbtype", so the layout is inflated a
            // second time.
            this.templateType = mpmodel.getYs();
            String logo = mpmodel.getLogo();
            this.logo = logo;
            showTemplateLayout();
            loadLogo();
            String name = mpmodel.getName();
            // Setting each EditText afterwards also fires its watcher, which writes the same text
            // to the template view again.
            setNameText(name);
            ((EditText) findViewCached(ResourceIds.et_name)).setText(mpmodel.getName());
            setJobtitleText(mpmodel.getJobtitle().toString());
            ((EditText) findViewCached(ResourceIds.et_zw)).setText(mpmodel.getJobtitle());
            setCompanyText(mpmodel.getCompany().toString());
            ((EditText) findViewCached(ResourceIds.et_gs)).setText(mpmodel.getCompany());
            logYwname(mpmodel.getYwname().toString());
            ((EditText) findViewCached(ResourceIds.et_ywname)).setText(mpmodel.getYwname());
            setPhoneText(mpmodel.getPhone().toString());
            ((EditText) findViewCached(ResourceIds.et_phone)).setText(mpmodel.getPhone());
            setEmailText(mpmodel.getEmail().toString());
            ((EditText) findViewCached(ResourceIds.et_email)).setText(mpmodel.getEmail());
            setAddrText(mpmodel.getAddr().toString());
            ((EditText) findViewCached(ResourceIds.et_addr)).setText(mpmodel.getAddr());
            setWzText(mpmodel.getWz().toString());
            ((EditText) findViewCached(ResourceIds.et_wz)).setText(mpmodel.getWz());
            // Highlights the thumbnail for the stored template (ys 4 gives position 3), overriding
            // any "pos" extra.
            this.adapter.setSelectedPosition(mpmodel.getYs() - 1);
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The type is set before the refresh because showTemplateLayout reads it. The
                // form's texts and the logo are then shown on the newly inflated template.
                MobanActivity.setTemplateType(MobanActivity.this, position + 1);
                // The cache is cleared here, so the setters and loadLogo that follow find the
                // views of the new template.
                MobanActivity.refreshTemplateLayout(MobanActivity.this);
                MobanActivity.this.showFormOnTemplate();
                MobanActivity.getAdapter(MobanActivity.this).setSelectedPosition(position);
                MobanActivity.getAdapter(MobanActivity.this).notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.rv);
        // Thumbnails scroll horizontally in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ResourceIds.rv);
        recyclerView2.setAdapter(this.adapter);
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is registered here during setup and not in the click listener.
        ActivityResultLauncher<MediaPickerParameter> pickerLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override // androidx.activity.result.ActivityResultCallback
            public final void onActivityResult(MediaPickerResult mediaPickerResult) {
                // When isPicker is false the current logo path is left unchanged.
                if (mediaPickerResult.isPicker()) {
                    // Only the first picked path is used.
                    MobanActivity.setLogo(MobanActivity.this, mediaPickerResult.getFirstPath());
                    MobanActivity.refreshLogo(MobanActivity.this);
                }
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ResourceIds.ib_logo)).setOnClickListener(new PickerLaunchListener(pickerLauncher));
        showBanner((FrameLayout) findViewCached(ResourceIds.fl_container));
    }

    /**
     * All five templates show the name.
     */
    public final void setNameText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_name);
        } else if (type == 2) {
            textView = (TextView) findViewCached(ResourceIds.tvmb2_name);
        } else if (type == 3) {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_name);
        } else if (type == 4) {
            textView = (TextView) findViewCached(ResourceIds.tvmb4_name);
        } else if (type != 5) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb5_name);
        }
        textView.setText(name);
    }

    /**
     * All five templates show the phone number.
     */
    public final void setPhoneText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_phone);
        } else if (type == 2) {
            textView = (TextView) findViewCached(ResourceIds.tvmb2_phone);
        } else if (type == 3) {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_phone);
        } else if (type == 4) {
            textView = (TextView) findViewCached(ResourceIds.tvmb4_phone);
        } else if (type != 5) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb5_phone);
        }
        textView.setText(name);
    }

    /**
     * Template 2 has no wz case, so the text is dropped for it.
     */
    public final void setWzText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_wz);
        } else if (type == 3) {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_wz);
        } else if (type == 4) {
            textView = (TextView) findViewCached(ResourceIds.tvmb4_wz);
        } else if (type != 5) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb5_wz);
        }
        textView.setText(name);
    }

    /**
     * Only templates 1 to 3 show the job title; for 4 and 5 it is ignored.
     */
    public final void setJobtitleText(String name) {
        TextView textView;
        int type = this.templateType;
        if (type == 1) {
            textView = (TextView) findViewCached(ResourceIds.tvmb1_zw);
        } else if (type == 2) {
            textView = (TextView) findViewCached(ResourceIds.tvmb2_zw);
        } else if (type != 3) {
            return;
        } else {
            textView = (TextView) findViewCached(ResourceIds.tvmb3_zw);
        }
        textView.setText(name);
    }

    /**
     * Shows the form's current texts and the logo on the template now inflated.
     */
    private final void showFormOnTemplate() {
        // Needed after a switch because the new template is inflated blank and the watchers only
        // fire on edits. ywname is skipped, since no setter shows it.
        setNameText(((EditText) findViewCached(ResourceIds.et_name)).getText().toString());
        setJobtitleText(((EditText) findViewCached(ResourceIds.et_zw)).getText().toString());
        setCompanyText(((EditText) findViewCached(ResourceIds.et_gs)).getText().toString());
        setPhoneText(((EditText) findViewCached(ResourceIds.et_phone)).getText().toString());
        setEmailText(((EditText) findViewCached(ResourceIds.et_email)).getText().toString());
        setWzText(((EditText) findViewCached(ResourceIds.et_wz)).getText().toString());
        setAddrText(((EditText) findViewCached(ResourceIds.et_addr)).getText().toString());
        // loadLogo runs last, so templates 1 to 3 get the logo again on their fresh view.
        loadLogo();
    }

    /**
     * Only prints the text to standard output; nothing on screen changes.
     */
    public final void logYwname(String name) {
        System.out.println("seywname: " + name);
    }

    /**
     * Static helpers that the anonymous listeners in init use to reach this activity's private
     * state and methods.
     */
    public static final void setLogo(MobanActivity mobanActivity, String logo) {
        mobanActivity.logo = logo;
    }

    /**
     * Must run before refreshTemplateLayout, which branches on the type set here.
     */
    public static final void setTemplateType(MobanActivity mobanActivity, int templateType) {
        mobanActivity.templateType = templateType;
    }

    public static final void refreshLogo(MobanActivity mobanActivity) {
        mobanActivity.loadLogo();
    }

    public static final void refreshTemplateLayout(MobanActivity mobanActivity) {
        mobanActivity.showTemplateLayout();
    }

    /**
     * Reached from the done button when AppConfig.saveAllowed is false.
     */
    public static final void onSaveBlocked(MobanActivity mobanActivity) {
        mobanActivity.showSaveLimit();
    }

    public static final TemplateAdapter getAdapter(MobanActivity mobanActivity) {
        return mobanActivity.adapter;
    }
}
