/*
 * Edits one card in the free style and previews it live: each input field copies its text into the
 * matching view of the card preview. The edits are then saved as a style-6 Mpmodel row. FIELDS and
 * CARD are parallel arrays, so index i links an input to its preview view. init() wires the text
 * watchers before it fills the fields from a stored row, so loaded values reach the preview
 * through the same watchers. The logo path comes from the stored row or the media picker, and both
 * routes go through loadLogo(). saveCard() writes the fields into the same Mpmodel instance, so a
 * loaded row is updated rather than duplicated.
 */
package com.business.card.edit.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.business.card.edit.R;
import com.business.card.edit.ResourceIds;
import com.business.card.edit.base.AppConfig;
import com.business.card.edit.base.BaseActivity;
import com.business.card.edit.entity.Mpmodel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

/**
 * Free editor: every field shows live on its own card (item_mb6); saved with ys 6. Opened with
 * "id", it edits that card.
 */
public class MpeditActivity extends BaseActivity {
    /**
     * Input ids in the order name, job title, company, English name, phone, email, website,
     * address; CARD and the values array in init() must keep this same order.
     */
    private static final int[] FIELDS = {ResourceIds.et_name, ResourceIds.et_zw, ResourceIds.et_gs, ResourceIds.et_ywname, ResourceIds.et_phone, ResourceIds.et_email, ResourceIds.et_wz, ResourceIds.et_addr};
    /**
     * Preview views on the style-6 card, index-matched to FIELDS.
     */
    private static final int[] CARD = {R.id.tvmb6_name, R.id.tvmb6_zw, R.id.tvmb6_gs, R.id.tvmb6_ywname, R.id.tvmb6_phone, R.id.tvmb6_email, R.id.tvmb6_wz, R.id.tvmb6_addr};
    /**
     * Starts as a new unsaved row and is replaced by the stored row when the screen opens with an
     * "id" extra.
     */
    private Mpmodel card = new Mpmodel();
    /**
     * Path or URI of the logo image; saveCard() stores it on the row.
     */
    private String logo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mpedit;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(ResourceIds.topbar);
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topbar.setTitle("名片编辑");
        topbar.addRightTextButton("完成", R.id.top_bar_right_text).setOnClickListener(view -> {
            // base.AppConfig decides whether the done button saves or shows the limit dialog
            // instead.
            if (AppConfig.saveAllowed) {
                saveCard();
            } else {
                showSaveLimit();
            }
        });
        // One watcher per field; target is captured per loop pass, so each watcher writes only to
        // its own preview view.
        for (int i = 0; i < FIELDS.length; i++) {
            TextView target = findViewById(CARD[i]);
            ((EditText) findViewById(FIELDS[i])).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the whole current text on every change, so the preview always equals
                    // the field, including when the field is emptied.
                    target.setText(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Loading must come after the watchers are added, because setText below fires them and
        // fills the preview.
        if (getIntent().hasExtra("id")) {
            // Expects the id to name a stored row: the query's first result becomes the card that
            // is edited and later saved again.
            card = LitePal.where("id = ?", String.valueOf(getIntent().getIntExtra("id", 0))).find(Mpmodel.class).get(0);
            // Getter order matches FIELDS, so values[i] goes into input FIELDS[i].
            String[] values = {card.getName(), card.getJobtitle(), card.getCompany(), card.getYwname(), card.getPhone(), card.getEmail(), card.getWz(), card.getAddr()};
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(values[i]);
            }
            logo = card.getLogo();
            loadLogo();
        }
        // Registered while init() runs inside onCreate, as the activity result API requires before
        // the screen starts; a cancelled pick leaves the current logo unchanged.
        ActivityResultLauncher<MediaPickerParameter> pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> {
            if (result.isPicker()) {
                logo = result.getFirstPath();
                loadLogo();
            }
        });
        findViewById(ResourceIds.ib_logo).setOnClickListener(new PickerLaunchListener(pickerLauncher));
    }

    private void loadLogo() {
        // Shows the logo on the preview's logo view, or the app's default logo image when loading
        // fails.
        Glide.with(this).load(logo).error(R.mipmap.logo_mb).into((ImageView) findViewById(R.id.iv_logo6));
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    @Override
    protected void saveCard() {
        // Runs the base hook first, then copies every field from the inputs, not from the preview.
        super.saveCard();
        card.setName(text(ResourceIds.et_name));
        card.setJobtitle(text(ResourceIds.et_zw));
        card.setCompany(text(ResourceIds.et_gs));
        card.setYwname(text(ResourceIds.et_ywname));
        card.setPhone(text(ResourceIds.et_phone));
        card.setEmail(text(ResourceIds.et_email));
        card.setWz(text(ResourceIds.et_wz));
        card.setAddr(text(ResourceIds.et_addr));
        // Style 6 makes MpListAdapter draw this row with item_mb6 (6 − 1 = index 5 of its arrays).
        card.setYs(6);
        card.setLogo(logo);
        card.setIsmipmap(1);
        // Inserts a new row or updates the loaded one; the screen closes right after, with no
        // result sent back.
        card.save();
        finish();
    }
}
