/*
 * Shows a feedback form as a fragment and sends what the user enters. Static factories put a type
 * number and an optional app name, URL, tag or two image paths into the arguments bundle, and
 * onCreate reads them back into fields. onCreateView builds either a compact editor layout or the
 * common form, then preselects a question bean from FeedBackData according to the type. Picked
 * images are re-encoded into up to three JPEG files in the cache directory, named by slot index,
 * and these files are deleted in onCreate and onDestroy. submit checks the inputs, sendFeedback
 * hands text, contact and image paths to LocalService and arms a 39-second timeout, and a
 * FeedbackResultEvent on the UI thread either finishes the activity or enables the commit button
 * again.
 */
package com.alterel.feedback;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import client.core.model.Event;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.base.util.ui.BitmapDecodeUtils;
import com.alterel.bitmapcache.AppIconImageView;
import com.alterel.hpsharelib.base.util.system.ConflictCommons;
import com.alterel.hpsharelib.base.util.system.DeviceUtils;
import com.alterel.hpsharelib.base.util.system.SystemUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.ui.dlg.alert.MyAlertDialog;
import com.alterel.hpsharelib.ui.widget.BaseFragment;
import com.alterel.service.LocalService;
import com.alterel.ui.app.report.EditorReport;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;
import com.ixvatra.security.AppEnv;
import com.yh.android.cooler.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends BaseFragment {

    /**
     * Type value that selects the compact editor layout. It also exempts the contact field from
     * the check in submit and turns the send type into PICK_TYPE on the general send paths. Every
     * other type is compared as a literal number further down.
     */
    public static int TYPE_EDITOR = 1;
    /**
     * Send-type strings passed to LocalService. PICK_TYPE is chosen only when feedbackType equals
     * TYPE_EDITOR, and DEFAULT_TYPE is used in all other cases.
     */
    public static String DEFAULT_TYPE = "feedback";
    public static String PICK_TYPE = "pick";

    /**
     * Bundle keys written by the factory methods and read back in onCreate and restoreDraft.
     * Changing a value here changes both sides together.
     */
    public static String ARG_TYPE_KEY = "pciks_editor";
    public static String ARG_NAME_KEY = "pciks_name";
    public static String ARG_URL_KEY = "pciks_url";
    /**
     * Blank line that sendFeedback puts before and after the recent game list it appends to type 3
     * descriptions.
     */
    public static String SEPARATOR = "\n\n";
    public static String ARG_TAG_KEY = "extra_tag";

    /**
     * Keys for the two image paths from createWithPaths. onCreate never reads them; only
     * restoreDraft does, for type 5.
     */
    public static String ARG_PATH1_KEY = ":path1";
    public static String ARG_PATH2_KEY = ":path2";

    /**
     * Replaces the fragment's arguments with a fresh bundle holding only type, URL and name, so
     * any tag or paths set earlier are dropped. Returns the same instance so callers can chain.
     */
    public static FeedbackFragment attachArguments(FeedbackFragment feedbackFragment, String appName, String appUrl, int type) {
        Bundle arg = new Bundle();
        arg.putInt(ARG_TYPE_KEY, type);
        arg.putString(ARG_URL_KEY, appUrl);
        arg.putString(ARG_NAME_KEY, appName);
        feedbackFragment.setArguments(arg);
        return feedbackFragment;
    }

    /**
     * Without arguments, onCreate skips the bundle. feedbackType stays 0, which builds the common
     * form with no type-specific question preset.
     */
    public static FeedbackFragment create() {
        return new FeedbackFragment();
    }

    public static FeedbackFragment createForType(int type) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARG_TYPE_KEY, type);
        feedbackFragment.setArguments(arg);
        return feedbackFragment;
    }

    /**
     * The tag is read in onCreate. Only type 10 uses it: sendFeedback wraps it as #tag# in front
     * of the description.
     */
    public static FeedbackFragment createWithTag(int type, String tag) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARG_TYPE_KEY, type);
        arg.putString(ARG_TAG_KEY, tag);
        feedbackFragment.setArguments(arg);
        return feedbackFragment;
    }

    /**
     * onCreate does not read the paths. restoreDraft reads them when the type is 5 and a
     * screenshot bean exists, and sendFeedback then sends them in place of the cached slot images.
     */
    public static FeedbackFragment createWithPaths(int type, String path1, String path2) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle arg = new Bundle();
        arg.putInt(ARG_TYPE_KEY, type);
        arg.putString(ARG_PATH1_KEY, path1);
        arg.putString(ARG_PATH2_KEY, path2);
        feedbackFragment.setArguments(arg);
        return feedbackFragment;
    }

    /**
     * appName and appUrl are displayed only by setupEditorView; the common form does not use them.
     */
    public static FeedbackFragment createForApp(String appName, String appUrl, int type) {
        return attachArguments(new FeedbackFragment(), appName, appUrl, type);
    }

    public FeedbackFragment() {

        // The title is resolved through the application context because a fragment is not yet
        // attached while its constructor runs, so its own getString and getActivity cannot be used
        // here.
        setTitle(AppEnv.getContext().getApplicationContext().getString(
                R.string.feedback_tag_feedback_i_want_to_talk));
    }

    private LinearLayout contentLayout = null;
    private LinearLayout imageLayout = null;
    private View connectTypeLayout;
    /**
     * Bound only by setupConnectType, and only outside the CN version. Otherwise it stays null,
     * which isConnectTypeMissing and sendFeedback both check.
     */
    TextView connectTypeText;
    private String appName;
    private String appUrl;
    private RelativeLayout commonLayout;
    private RelativeLayout commonQuestionLayout;
    private TextView questionTypeText;

    RelativeLayout delTypeLayout;

    RelativeLayout delReasonLayout;
    RelativeLayout gameBoostLayout;

    /**
     * Description input. Either setupEditorView or initCommonViews binds it, so it is set after
     * onCreateView in both layouts.
     */
    EditText descEdit;

    private EditText contactEdit;
    /**
     * Bound only by initCommonViews. In the editor layout it stays null because that layout has
     * its own commit button, which is why it is null-checked before being enabled or disabled.
     */
    Button commitButton;
    ProgressBar progressBar;
    TextView addText;

    /**
     * The three image slots. initCommonViews resets their ids to 0, 1 and 2 so that each id equals
     * the slot index used by getAddView and tempImageName. All three stay null in the editor
     * layout.
     */
    FeedbackAddView attachView0;
    FeedbackAddView attachView1;
    private FeedbackAddView attachView2;

    /**
     * Created in onCreate. onCreateView and every bean lookup need it, so it must exist before the
     * views are built.
     */
    FeedBackData feedBackData;

    /**
     * When true, the first image slot and its label are hidden, the description is pre-filled with
     * frequenceApps, and sendFeedback takes the sendUninstallFeedback path before any type check.
     */
    private boolean isUninstallFeedback = false;
    private String frequenceApps = "";

    /**
     * Selected question bean. It starts as a blank bean and is replaced by the type branches, the
     * presets or applyBean. The lookups for types 17 to 19 are checked for null, and submit
     * returns silently when it is null.
     */
    FeedBackDataBean currentData = new FeedBackDataBean();

    private int feedbackType = 0;

    /**
     * Stays "" unless the tag key is present in the arguments.
     */
    private String tagText = "";

    /**
     * Filled only by restoreDraft. For type 5 they are sent through pathArray even if they are
     * still empty.
     */
    private String path1 = "";
    private String path2 = "";

    /**
     * Called to do the initial creation of a fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null for create(), so every field keeps its default value.
        Bundle bundle = getArguments();

        if (null != bundle) {
            appName = bundle.getString(ARG_NAME_KEY);
            appUrl = bundle.getString(ARG_URL_KEY);
            // If the type key is missing, the type defaults to 0, which matches no special branch.
            feedbackType = bundle.getInt(ARG_TYPE_KEY, 0);
            if(bundle.containsKey(ARG_TAG_KEY)) {
               tagText = bundle.getString(ARG_TAG_KEY);
            }
        }

        feedBackData = new FeedBackData(getActivity());

        // Deletes cache images left from an earlier session, so that tempImagePaths cannot attach
        // stale files to this submission.
        clearTempImages(getActivity());
    }

    /**
     * Used for type 5 only. It preselects the screenshot question bean and then shows the images
     * found at the paths stored by createWithPaths. If the bean is missing, nothing is preselected
     * and the paths stay empty. The bundle is non-null here because type 5 can only come from
     * arguments.
     */
    private void restoreDraft(final Bundle bundle) {

        FeedBackDataBean bean = feedBackData.getBean(FeedBackData.CODE_SCREENSHOT);
        if(null != bean) {
            applyBean(bean);
            currentData.isChecked = true;

            // The paths are kept in fields as well as shown, because sendFeedback passes them on
            // through pathArray.
            path1 = bundle.getString(ARG_PATH1_KEY);
            path2 = bundle.getString(ARG_PATH2_KEY);

            if(!TextUtils.isEmpty(path1)) {
                addImageFromPath(path1);
            }

            if(!TextUtils.isEmpty(path2)) {
                addImageFromPath(path2);
            }

        }
    }

    /**
     * Preset for types 12 to 14: selects the general question bean and marks it checked so that
     * submit accepts it without the user choosing one.
     */
    private void applyDefaultBean() {
        FeedBackDataBean bean = feedBackData.getBean(FeedBackData.CODE_GENERAL);
        if(null != bean) {
            applyBean(bean);
            currentData.isChecked = true;
        }
    }

    /**
     * Decodes the image with a size argument of 200 and puts it in slot 0 if that slot is empty.
     * Otherwise it shows slot 1 and puts the image there, so a third call replaces the image in
     * slot 1. A failed decode is ignored. The image is only displayed and is not copied to the
     * cache files. The slots must already be bound by initCommonViews.
     */
    public void addImageFromPath(String imagePath) {
        Bitmap bitmap = BitmapDecodeUtils.decodeFile(new File(imagePath), 200);
        if(bitmap != null) {
            if(attachView0.isEmpty()) {
                attachView0.setImage(bitmap);
            } else {
                attachView1.show();
                attachView1.setImage(bitmap);
            }
        }
    }

    /**
     * Clean the cached image files
     *
     * @param context
     */
    public static void clearTempImages(Context context) {
        // Covers slots 0 to 2, the same range that tempImagePaths and onActivityResult use.
        for (int i = 0; i < 3; i++) {
            clearTempImage(context, i);
        }
    }

    /**
     * Clean the cached image files
     *
     * @param context
     * @param index   the cached image file's index to del
     */
    public static void clearTempImage(Context context, int index) {
        File f = new File(context.getCacheDir(), tempImageName(index));
        if (f == null || !f.exists())
            return;
        // The result of the delete is ignored. A file that remains is still picked up by
        // tempImagePaths if it is not empty.
        f.delete();
    }

    /**
     * Get the conventional cached image file name.
     *
     * @param index of the cached image file.
     * @return cached image file name.
     */
    public static String tempImageName(int index) {
        // Index 2 gives cm_feedback_tmp_2.jpg. clearTempImage, saveImageToCache, onActivityResult
        // and tempImagePaths all build the cache file from this name, so they refer to the same
        // file.
        return "cm_feedback_tmp_" + index + ".jpg";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.feedback_tag_fragment_feedback, container, false);
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        // TYPE_EDITOR builds the compact layout. Every other type builds the common form, which
        // the presets below need.
        if(feedbackType == TYPE_EDITOR) {
            setupEditorView(view);
        } else {
            initCommonViews(view);
        }

        // The presets run only after the views are bound, because applyBean writes to
        // questionTypeText, descEdit and the row layouts. None of the preset types is TYPE_EDITOR.
        if(feedbackType == 5) {
            restoreDraft(getArguments());
        }

        if(12 == feedbackType ||
                13 == feedbackType ||
                14 == feedbackType) {

            applyDefaultBean();
        }

        // Runs for every type but changes something only for types 6 and 9, so it never overrides
        // the presets for types 5 or 12 to 14.
        loadBeanForType(feedbackType);

        // Type 8 shows the contact-type row, clears the contact hint and hides the common question
        // row. setupConnectType may hide the contact-type row again in the CN version.
        if(feedbackType == 8) {
            view.findViewById(R.id.edit_connect_type_layout).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.edit_connect)).setHint("");
            view.findViewById(R.id.feedback_common_layoutid).setVisibility(View.GONE);
            setupConnectType(view);
        }
        return view;
    }

    /**
     * Looks up a bean by question type: the junk code for type 6 and the boost code for type 9.
     * Any other type leaves currentData as it is. A bean that is found is marked checked so that
     * submit accepts it.
     */
    private void loadBeanForType(int type) {

        if(feedBackData != null) {
            FeedBackDataBean bean = null;
            if(type == 6) {
                bean = feedBackData.getBeanByQuestionType(FeedBackData.CODE_JUNK);
            } else if(type == 9) {
                bean = feedBackData.getBeanByQuestionType(FeedBackData.CODE_BOOST);
            }

            if(null != bean){
                applyBean(bean);
                currentData.isChecked = true;
            }


        }
    }

    /**
     * Shows the editor layout and hides the scroll view of the common form. Only descEdit and
     * contactEdit are bound here, so every other view field stays null in this mode, and nothing
     * here may call applyBean or updateLayoutVisibility.
     */
    private void setupEditorView(View v) {

        v.findViewById(R.id.editor_layout).setVisibility(View.VISIBLE);
        v.findViewById(R.id.scroll_view).setVisibility(View.GONE);


        AppIconImageView icon = (AppIconImageView)v.findViewById(R.id.editor_icon);
        icon.setDefaultImageResId(R.drawable.market_dialog_editor_default);
        icon.build(appUrl, 0, false);

        TextView editorDesc = (TextView)v.findViewById(R.id.editor_desc);
        editorDesc.setMaxLines(3);

        // Produces text such as "Demo: " followed by the comment prompt, with the app name part in
        // bold.
        editorDesc.setText(formatLabeledText(appName,
                getResources().getString(R.string.feedback_tag_market_editor_leave_comments)));

        v.findViewById(R.id.editor_email).setVisibility(View.GONE);

        Button commit = (Button)v.findViewById(R.id.editor_btn_commit);
        // The string resource takes appName as a format argument, so the button names the app it
        // sends to.
        commit.setText(getResources().getString(R.string.feedback_tag_market_send_to, appName));
        commit.setOnClickListener(commitClickListener);

        descEdit = (EditText)v.findViewById(R.id.editor_edit_des);
        contactEdit = (EditText)v.findViewById(R.id.editor_edit_connect);
    }

    /**
     * With the label "Demo", the text becomes "Demo: " plus content, and characters 0 to 6 (the
     * name, the colon and the space) are bold. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from
     * spreading to text inserted at either edge.
     */
    private SpannableString formatLabeledText(String label, String content) {
        label = label + ": ";
        SpannableString span = new SpannableString(label + content);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * Binds the common form, applies the type-specific question bean and hint, sizes the commit
     * button, pre-fills the last contact and attaches the row click listeners. It runs before any
     * preset in onCreateView.
     */
    private void initCommonViews(View view) {
        commitButton = (Button) view.findViewById(R.id.btn_commit);

        descEdit = (EditText) view.findViewById(R.id.edit_des);
        commonLayout = (RelativeLayout) view.findViewById(R.id.feedback_common_layoutid);
        commonQuestionLayout = (RelativeLayout) view.findViewById(R.id.feedback_common_question_layoutid);
        questionTypeText = (TextView) view.findViewById(R.id.feedback_quetypeid);
        delReasonLayout = (RelativeLayout) view.findViewById(R.id.file_delreason_layoutid);
        delTypeLayout = (RelativeLayout) view.findViewById(R.id.file_deltype_layoutid);
        gameBoostLayout = (RelativeLayout) view.findViewById(R.id.feedback_gameboost_layoutid);
        contentLayout = (LinearLayout)view.findViewById(R.id.content_layout);
        imageLayout = (LinearLayout)view.findViewById(R.id.image_layout);

        if (feedbackType == 2) {
            descEdit.setHint(R.string.feedback_tag_feedback_question_hint_cpu);
        } else if (feedbackType == 3) {
            // Types 3 and 4 show the bean's label and hint. Unlike types 10, 11 and 17 to 19, this
            // code does not set isChecked here.
            currentData = feedBackData.getGameBean();
            questionTypeText.setText(getResString(currentData.contentid));
            descEdit.setHint(getResString(currentData.contentHintid));

        } else if (feedbackType == 4) {
            currentData = feedBackData.getAppBean();
            questionTypeText.setText(getResString(currentData.contentid));
            descEdit.setHint(getResString(currentData.contentHintid));
        } else if (feedbackType == 10) {
            currentData = feedBackData.getBean(FeedBackData.CODE_TOPIC);
            currentData.isChecked = true;
            questionTypeText.setText(getResString(currentData.contentid));
            descEdit.setHint(getResString(currentData.contentHintid));
        } else if(feedbackType == 11){
            currentData = feedBackData.getAlbumGameBean();
            currentData.isChecked = true;
            questionTypeText.setText(getResString(currentData.contentid));
            descEdit.setHint(getResString(currentData.contentHintid));
        } else if(feedbackType == 14){
            commonLayout.setVisibility(View.GONE);
            commonQuestionLayout.setVisibility(View.GONE);
            view.findViewById(R.id.text_other_feedback).setVisibility(View.GONE);
        } else if(feedbackType == 17) {
            currentData = feedBackData.getNotificationBean();
            if(currentData != null) {
                currentData.isChecked = true;
                questionTypeText.setText(getResString(currentData.contentid));
                descEdit.setHint(getResString(currentData.contentHintid));
            }
        } else if(feedbackType == 18) {
            currentData = feedBackData.getBean(FeedBackData.CODE_BATTERY);

            if(currentData != null) {
                currentData.isChecked = true;
                questionTypeText.setText(getResString(currentData.contentid));
                descEdit.setHint(getResString(currentData.contentHintid));
            }
        } else if(feedbackType == 19) {
            currentData = feedBackData.getBean(FeedBackData.CODE_VIDEO);

            if(currentData != null) {
                currentData.isChecked = true;
                questionTypeText.setText(getResString(currentData.contentid));
                descEdit.setHint(getResString(currentData.contentHintid));
            }
        }

        LinearLayout relativeLayout = (LinearLayout) view.findViewById(R.id.relative_layout);
        RelativeLayout relativeLayout1 = (RelativeLayout) view.findViewById(R.id.empty_view);

        contactEdit = (EditText) view.findViewById(R.id.edit_connect);

        commitButton.setOnClickListener(commitClickListener);


        addText = (TextView) view.findViewById(R.id.add_text2);

        attachView0 = (FeedbackAddView) view.findViewById(R.id.feed_add_0);

        // Ids 0 to 2 match the slot indexes used by getAddView and by the cache file names.
        attachView0.setId(0);

        attachView1 = (FeedbackAddView) view.findViewById(R.id.feed_add_1);
        attachView1.setId(1);
        attachView2 = (FeedbackAddView) view.findViewById(R.id.feed_add_2);
        attachView2.setId(2);
        attachView0.setOnFeedbackOperListener(operListener);
        attachView1.setOnFeedbackOperListener(operListener);
        attachView2.setOnFeedbackOperListener(operListener);

        if (isUninstallFeedback) {
            attachView0.hide();
            view.findViewById(R.id.add_text2).setVisibility(View.GONE);
            descEdit.setText(getString(R.string.feedback_tag_feedback_apps_frequence_r1, frequenceApps));
            // The uninstall form uses a fixed 200 x 35 dp button. Type 14 uses a full-width 50 dp
            // button with 15 dp side margins, and every other type uses 130 x 35 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(getActivity(), 200), DeviceUtils.dip2px(getActivity(), 35));
            commitButton.setLayoutParams(params);

        } else {
            if(feedbackType == 14) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(getActivity(), 50));
                params.setMargins(DimenUtils.dp2px(getActivity(), 15), 0, DimenUtils.dp2px(getActivity(), 15), 0);
                commitButton.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dip2px(getActivity(), 130), DeviceUtils.dip2px(getActivity(), 35));
                commitButton.setLayoutParams(params);
            }
        }


        // Simplified Chinese in China and all other locales keep separate stored contacts.
        // sendFeedback writes back to the same pair of settings, so the field is refilled with the
        // last value used under the current locale.
        LanguageCountry lang = ServiceConfigManager.getInstanse(getActivity()).getLanguageSelected(getActivity());
        if (lang.getLanguage().equals(LanguageCountry.LANGUAGE_OPTION_ZH) && lang.getCountry().equals(LanguageCountry.COUNTRY_OPTION_CN)) {
            if (!TextUtils.isEmpty(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForCn())) {
                contactEdit.setText(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForCn());
            }
        } else {
            if (!TextUtils.isEmpty(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForEmail())) {
                contactEdit.setText(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForEmail());
            }
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(new FeedbackLayoutListener(this));

        // Sets the starting row visibility from whatever bean the type branch chose. This may
        // still be the blank bean.
        updateLayoutVisibility(currentData);

        commonLayout.setOnClickListener(new CommonLayoutClickListener(this));

        // que_type
        commonQuestionLayout.setOnClickListener(new QuestionLayoutClickListener(this));

        // del_reason
        delReasonLayout.setOnClickListener(new DelReasonClickListener(this));

        // del_type
        delTypeLayout.setOnClickListener(new DelTypeClickListener(this));

        gameBoostLayout.setOnClickListener(new GameBoostClickListener(this));
    }

    /**
     * In the CN version the contact-type row is hidden, so it never blocks submission. Otherwise a
     * fixed list of four contact app names is used, and the stored choice is restored: it is shown
     * only if it lies in 0 to 3, but it is kept as connectTypeIndex in any case. FeedBackData then
     * receives a load callback bound to this fragment.
     */
    private void setupConnectType(View v) {
        connectTypeLayout = v.findViewById(R.id.edit_connect_type_layout);
        if (ConflictCommons.isCNVersion()) {
            connectTypeLayout.setVisibility(View.GONE);
        } else {
            String[] defaultArr = {"Whatsapp", "Hangout", "Line", "Skype"};
            connectTypes = defaultArr;
            connectTypeText = (TextView) v.findViewById(R.id.edit_connect_type_text);
            int index = UIConfigManager.getInstanse(getActivity()).getFeedbackChooseConnectType();
            connectTypeIndex = index;
            if (index >= 0 && index < connectTypes.length) {
                connectTypeText.setText(connectTypes[index]);
            }
            feedBackData.loadConnectTypes(new ConnectTypeLoadCallback(this));
            connectTypeLayout.setOnClickListener(new ConnectTypeClickListener(this));
        }
    }

    /**
     * Makes bean the current question, shows its label, and changes the hint only while the
     * description is empty. It updates the row visibility for the new bean. A null bean is
     * ignored. It needs the views from initCommonViews.
     */
    void applyBean(FeedBackDataBean bean){

        if(null != bean){
            currentData = bean;
            questionTypeText.setText(getResString(currentData.contentid));
            if(TextUtils.isEmpty(descEdit.getText().toString())) {
                descEdit.setHint(getResString(currentData.contentHintid));
            }
            updateLayoutVisibility(currentData);

        }
    }

    /**
     * Called when the fragment's activity has been created and this
     * fragment's view hierarchy instantiated.  It can be used to do final
     * initialization once these pieces are in place, such as retrieving
     * views or restoring state.
     *
     * @param savedInstanceState Saved state from last saved.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The background load starts only here, once the activity exists, and not in onCreate.
        startBackgroundLoad();
    }

    private void startBackgroundLoad() {
        new FeedbackLoadThread(this).start();
    }

    /**
     * Maps a slot index to its view. Any index outside 0 to 2 gives null, which onActivityResult
     * checks before setting an image.
     */
    final FeedbackAddView getAddView(int index) {
        switch (index) {
            case 0:
                return this.attachView0;
            case 1:
                return attachView1;
            case 2:
                return attachView2;
            default:
                return null;
        }
    }

    /**
     * Built at construction, before any view exists. initCommonViews attaches it to the three
     * slots.
     */
    FeedbackAddView.OnFeedbackOperListener operListener = new AddViewOperListener(this);

    /**
     * Shared by the editor button and the common commit button.
     */
    View.OnClickListener commitClickListener = new CommitClickListener(this);

    /**
     * Checks are made in a fixed order and only the first failure is reported: empty description,
     * missing contact type, empty contact (except in editor mode), then the question bean.
     * Mis-file beans also need a deletion reason and a deletion type. Attachments are saved and
     * the send starts only when every check passes.
     */
    final void submit() {
        boolean canDo = false;
        if (TextUtils.isEmpty(descEdit.getEditableText().toString())) {
            showErrorDialog(getString(R.string.feedback_tag_feedback_no_content));
        } else if(isConnectTypeMissing()) {
            showErrorDialog(getString(R.string.feedback_tag_feedback_select_contact_type));
        } else if (TextUtils.isEmpty(contactEdit.getEditableText().toString())
                    && feedbackType != TYPE_EDITOR ) {
            showNoContactWarning();
        } else if(feedbackType == TYPE_EDITOR) {
            canDo = true;
        } else {
            // A null gameBoostLayout means the common views were never bound, and the method then
            // returns with no message.
            if(null == currentData || null == gameBoostLayout) {
                return;
            }
            if (!currentData.isChecked) {
                showErrorDialog(getString(R.string.feedback_tag_feedback_nochoose_quetype));

            } else {
                if (currentData.isMisFile) {
                    if (TextUtils.isEmpty(currentData.misFileReason) ) {
                        showErrorDialog(getString(R.string.feedback_tag_feedback_nochoose_delreason));
                    } else if(TextUtils.isEmpty(currentData.misFileType)){
                        showErrorDialog(getString(R.string.feedback_tag_feedback_nochoose_deltype));
                    } else {
                        canDo = true;
                    }
                } else {
                    canDo = true;
                }
            }
        }


        if (canDo) {
            // The slot images are saved on their own thread while sendFeedback starts at once.
            saveAttachmentsAsync();
            sendFeedback();
        }
    }

    /**
     * Returns true only when the contact-type row and its text are both visible and no type was
     * chosen (-1). Types other than 8 never bind connectTypeLayout, so this check is false for
     * them.
     */
    private boolean isConnectTypeMissing() {
        return connectTypeLayout != null &&
                connectTypeLayout.getVisibility() == View.VISIBLE &&
                connectTypeText != null &&
                connectTypeText.getVisibility() == View.VISIBLE &&
                connectTypeIndex == -1;
    }

    /**
     * Runs only with read permission on external storage and with storage mounted. Otherwise
     * nothing is saved and no message is shown.
     */
    private void saveAttachmentsAsync() {
        if (SystemUtils.simpleCheckSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) &&
            Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new AttachmentSaveThread(this).start();
        }
    }

    private void showErrorDialog(String message) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.feedback_tag_feedback_title)).setMessage(message)
                .setPositiveButton(getString(R.string.btn_ok), null).show();
    }

    /**
     * A missing contact is reported by focusing the field and showing a toast, not a dialog like
     * the other failures.
     */
    private void showNoContactWarning() {
        contactEdit.requestFocus();
        Toast.makeText(getActivity(),
                getActivity().getString(R.string.feedback_tag_feedback_no_contact), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Builds the final description and contact, stores the contact for next time, dispatches by
     * type and disables the commit button until handleSubmitResult runs.
     */
    private void sendFeedback() {

        // Any pending timeout is removed before a new one is armed, so repeated sends leave only
        // one timer running. handleSubmitResult removes it when a result arrives.
        timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, 39000);
        progressBar.setVisibility(View.VISIBLE);
        String str = descEdit.getText().toString();



        // For type 3, "desc" becomes "desc", a blank line, the recent game list and another blank
        // line.
        if (feedbackType == 3) {
            String gameListStr = ServiceConfigManager.getInstanse(AppEnv.getContext()).getLastPlayGameList();
            str += SEPARATOR;
            str += gameListStr;
            str += SEPARATOR;
        }

        if (feedbackType == 10) {
            // With tag "x" and description "hi", the text sent is "#x#hi".
            str = "#"+ tagText + "#" +str;
        }

        if(hasPendingSuffix) {
            str +=pendingSuffix;
            // Cleared after use so a later retry does not append the suffix a second time.
            hasPendingSuffix = false;
        }

        String contact = contactEdit.getText().toString();
        String connectType = null;
        if(connectTypeText != null && connectTypeText.getVisibility() == View.VISIBLE) {
            connectType = connectTypeText.getText().toString();
        }
        if(!TextUtils.isEmpty(connectType)) {
            // A visible contact type is joined as a prefix: type "Chat" and contact "abc" give
            // "Chat:abc".
            contact = connectType+":"+contact;
        }
        LanguageCountry lang = ServiceConfigManager.getInstanse(getActivity()).getLanguageSelected(getActivity());
        if (lang.getLanguage().equals(LanguageCountry.LANGUAGE_OPTION_ZH) && lang.getCountry().equals(LanguageCountry.COUNTRY_OPTION_CN)) {
            if (!contact.equals(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForCn())) {
                // The prefixed contact is compared, but the raw field text is stored, because that
                // is what initCommonViews writes back into the field.
                ServiceConfigManager.getInstanse(getActivity()).setLastFeedbackContactForCn(contactEdit.getText().toString());
            }
        } else {
            if (!contact.equals(ServiceConfigManager.getInstanse(getActivity()).getLastFeedbackContactForEmail())) {
                ServiceConfigManager.getInstanse(getActivity()).setLastFeedbackContactForEmail(contactEdit.getText().toString());
            }
        }
        if(feedbackType == TYPE_EDITOR) {
            EditorReport.reportAction(4);
        }


        // Uninstall feedback is checked first, before any type. Types 2 to 4 always send
        // DEFAULT_TYPE. Type 5 sends path1 and path2 instead of the cache files.
        if (isUninstallFeedback) {
            LocalService.sendUninstallFeedback(getActivity(), str, contact, feedbackType == TYPE_EDITOR ? PICK_TYPE : DEFAULT_TYPE);
        }

        else if(feedbackType == 2) {
            LocalService.sendCpuFeedback(getActivity(), str, contact, FeedbackFragment.tempImagePaths(getActivity()), DEFAULT_TYPE, currentData);
        }
        else if(feedbackType == 3) {
            LocalService.sendGameFeedback(getActivity(), str, contact, FeedbackFragment.tempImagePaths(getActivity()), DEFAULT_TYPE, currentData);
        }
        else if(feedbackType == 4) {
            LocalService.sendAppFeedback(getActivity(), str, contact, FeedbackFragment.tempImagePaths(getActivity()), DEFAULT_TYPE, currentData);
        }
        else if(feedbackType == 5) {
            LocalService.sendFeedback(getActivity(), str, contact, FeedbackFragment.pathArray(path1, path2), feedbackType == TYPE_EDITOR ? PICK_TYPE : DEFAULT_TYPE, currentData);
        }
        else {
            LocalService.sendFeedback(getActivity(), str, contact, FeedbackFragment.tempImagePaths(getActivity()), feedbackType == TYPE_EDITOR ? PICK_TYPE : DEFAULT_TYPE, currentData);
        }
        if(commitButton != null) {
            // Stays disabled until a failed result enables it again. On success the activity
            // finishes instead.
            commitButton.setEnabled(false);
        }
        if(connectTypeIndex != -1) {
            // Only a real choice is saved, so -1 never replaces a stored index.
            UIConfigManager.getInstanse(getActivity()).setFeedbackChooseConnectType(connectTypeIndex);
        }
    }

    /**
     * Always returns three entries. Slots with no file or an empty file are null, so if only slot
     * 1 was saved the result is {null, path, null}.
     */
    public static String[] tempImagePaths(Context context) {
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(context.getCacheDir(), tempImageName(i));
            if (null != f && f.exists() && f.length() > 0)
                paths[i] = f.getAbsolutePath();
        }
        return paths;
    }

    /**
     * Third entry is always null. The first two may be "" when restoreDraft did not load them.
     */
    public static String[] pathArray(String path1, String path2) {
        String[] paths = new String[3];
        paths[0] = path1;
        paths[1] = path2;
        return paths;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returned when a launched activity exits.
     *
     * @param requestCode for index of cached image.
     * @param resultCode
     * @param data        the content.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results without a content URI are ignored.
        if(null == data || null == data.getData()) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver cr = getActivity().getContentResolver();
        try {
            // requestCode is the slot index, and only 0 to 2 are accepted. The image is re-encoded
            // into the cache file first and the preview is decoded from that file, so the preview
            // shows the file that will be sent.
            if(requestCode>=0 && requestCode<=2&&(saveImageToCache(cr.openInputStream(uri), requestCode))) {
                File f = new File(getActivity().getCacheDir(), tempImageName(requestCode));
                Bitmap bitmap = BitmapDecodeUtils.decodeStream(new FileInputStream(f), 200);
                // If the saved file cannot be decoded, the method returns without a toast.
                if(null == bitmap)
                    return;
                FeedbackAddView v = getAddView(requestCode);
                if (null != v) {
                    v.setImage(bitmap);
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.feedback_tag_feedback_load_image_fail),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getActivity().getString(R.string.feedback_tag_feedback_load_image_fail),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Save the picked image to a specific cached file.
     * @param inputstream the image picked.
     * @param index the special index to use.
     * @return whether success.
     */
    private boolean saveImageToCache(InputStream inputstream, int index) {
        // Decodes with a size argument of 600, deletes the old file for this slot, and writes a
        // JPEG at quality 90. Returns false if decoding fails or the write throws. The bitmap is
        // recycled in every path once it has been decoded.
        Bitmap bitmap = BitmapDecodeUtils.decodeStream(inputstream, 600);
        if(null == bitmap)
            return false;
        clearTempImage(getActivity(), index);
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        try {
            final File imageName = new File(getActivity().getCacheDir(), tempImageName(index));
            imageName.createNewFile();
            fileOutputStream = new FileOutputStream(imageName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        // Deletes the cached slot images when the fragment goes away.
        clearTempImages(getActivity());
        super.onDestroy();
    }

    /**
     * Overridable event handler.
     *
     * @param rawEvent Original raw event object.
     */
    @Override
    public void onEventInUiThread(Event rawEvent) {
        if (rawEvent instanceof FeedbackResultEvent) {
            FeedbackResultEvent event = (FeedbackResultEvent) rawEvent;
            // Ignored events are dropped, so only results that are not ignored reach
            // handleSubmitResult.
            if (!event.isIgnored()) {
                handleSubmitResult(event);
            }
        }
    }


    private void handleSubmitResult(FeedbackResultEvent event) {
        // The timeout is removed before the visibility check, so a result that arrives for a
        // hidden or detached fragment still cancels it.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        if (!isVisible() || getActivity() == null)
            return;
        progressBar.setVisibility(View.GONE);
        if (event != null && !TextUtils.isEmpty(event.getResponse())) {
            try {
                JSONObject jsonObject = new JSONObject(event.getResponse());
                // A parse error or a missing "code" field counts as a failure, like any other code.
                if (jsonObject.getInt("code") == 0) {
                    if (isUninstallFeedback) {
                        Toast.makeText(getActivity(), getString(R.string.feedback_tag_uninst_feedback_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.feedback_tag_feedback_success), Toast.LENGTH_SHORT).show();
                    }
                    ((FeedBackActivity) getActivity()).onFeedbackSent();
                    reportFeedback(true);
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.feedback_tag_feedback_fail), Toast.LENGTH_SHORT).show();
                    reportFeedback(false);
                    // Every failure path shows a toast, reports false and enables the commit
                    // button again so that the user can retry.
                    if (commitButton != null) {
                        commitButton.setEnabled(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.feedback_tag_feedback_fail), Toast.LENGTH_SHORT).show();
                reportFeedback(false);
                if (commitButton != null) {
                    commitButton.setEnabled(true);
                }
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.feedback_tag_feedback_fail), Toast.LENGTH_SHORT).show();
            reportFeedback(false);
            if (commitButton != null) {
                commitButton.setEnabled(true);
            }
        }
    }

    private void reportFeedback(boolean result) {
        new FeedbackResultReporter().setSuccess(result).report();
    }

    /**
     * Needs the row views from initCommonViews. The editor layout never reaches this method
     * because it never calls applyBean.
     */
    private void updateLayoutVisibility(final FeedBackDataBean currentDataBean) {
        // All three branches keep the description and image area visible; only a mis-file bean
        // shows the deletion reason and type rows, and no bean takes the plain branch.
        if (currentDataBean != null && currentDataBean.isGameBoost) {
            delReasonLayout.setVisibility(View.GONE);
            delTypeLayout.setVisibility(View.GONE);
            gameBoostLayout.setVisibility(View.GONE);
            descEdit.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            if (currentDataBean != null && currentDataBean.isMisFile) {
                delReasonLayout.setVisibility(View.VISIBLE);
                delTypeLayout.setVisibility(View.VISIBLE);
                gameBoostLayout.setVisibility(View.GONE);
                descEdit.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
            } else {
                delReasonLayout.setVisibility(View.GONE);
                delTypeLayout.setVisibility(View.GONE);
                gameBoostLayout.setVisibility(View.GONE);
                descEdit.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     *
     * @return string referenced by the specified resourceID.
     */
    final String getResString(int resourcrID) {
        // Returns "" when the lookup throws, for example for a resource id of 0 on a bean without
        // a hint.
        String resString = "";
        try{
            resString = getResources().getString(resourcrID);
        }catch (Exception e) {

        }
        return resString;
    }

    /**
     * Created at construction with this fragment. sendFeedback arms it and handleSubmitResult
     * cancels it.
     */
    private Handler timeoutHandler = new TimeoutHandler(this);

    /**
     * Set to the four defaults by setupConnectType and null before that. A stored index is checked
     * against its length.
     */
    String[] connectTypes;
    /**
     * -1 means no contact type was chosen. That value blocks submit through isConnectTypeMissing
     * and is never saved.
     */
    int connectTypeIndex = -1;

    // Text appended once to the next submitted description.
    String pendingSuffix;
    /**
     * sendFeedback appends pendingSuffix only while this is true and clears it afterwards. A
     * failed send does not set it again.
     */
    boolean hasPendingSuffix;
}
