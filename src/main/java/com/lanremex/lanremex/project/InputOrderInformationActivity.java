/*
 * Collects the details of a translation order, either a cropped image or typed text, and submits
 * it to the API. The choice screens for source language, target language, duration and price are
 * opened with startActivityForResult. The picked index comes back in onActivityResult, which
 * updates the matching index field and label. The lists these choosers need are fetched on first
 * use through sendRequest, with callbacks that fill this activity's shared fields and then open
 * the chooser themselves. Submitting runs ok and then uploadContent; createOrder's callback stores
 * the order sn and calls patchOrder, whose callback opens the payment screen.
 */
package com.lanremex.lanremex.project;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanremex.ApiActivity;
import com.lanremex.lanremex.ChoiceActivity_;
import com.lanremex.lanremex.MainActivity_;
import com.lanremex.lanremex.R;
import com.lanremex.lanremex.display.DisplayOptions;
import com.lanremex.lanremex.me.PaymentPreferenceActivity_;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_order_information)
public class InputOrderInformationActivity extends ApiActivity {

    @ViewById
    LinearLayout imageLayout;
    @ViewById
    LinearLayout textLayout;
    @ViewById
    ImageView imageView;
    @ViewById
    EditText projectNameInput;
    @ViewById
    EditText descriptionInput;
    @ViewById
    EditText contentInput;
    @ViewById
    TextView sourceLanguageView;
    @ViewById
    TextView durationView;
    @ViewById
    TextView targetLanguageView;
    @ViewById
    TextView priceView;

    /**
     * Either "image", which shows the cropped picture and uploads it, or anything else, which uses
     * the typed text; onCreate reads it from the launching intent.
     */
    private String type;
    /**
     * Directory holding cropped.jpg, which is used for both the preview and the image upload.
     */
    private String taskDir;

    /**
     * Request codes passed to startActivityForResult, both here and in the list callbacks, and
     * matched in onActivityResult.
     */
    final int SOURCE_REQUEST = 0;
    final int TARGET_REQUEST = 1;
    final int PRICE_REQUEST = 2;
    final int CURRENCY_REQUEST = 3;
    final int DURATION_REQUEST = 4;
    /**
     * Maps a language code to its display name; LanguageListCallback fills it, and it labels the
     * source and target choices.
     */
    Map languageNames;
    /**
     * Display names of the targets for the chosen source, in the same order as that source's list
     * in sourceToTargetCodes, so a picked index selects the code at the same position there.
     */
    ArrayList targetChoices;
    /**
     * Parallel lists filled by PriceListCallback: the value at an index is sent as the rate, and
     * the label at the same index is shown.
     */
    List priceValues = new ArrayList();
    List priceLabels = new ArrayList();
    /**
     * -1 means no price is chosen yet; ok refuses to submit, and setPriceChoice fetches the list
     * again while it stays -1.
     */
    private int priceIndex = -1;
    String[] durationOptions;
    /**
     * Maps a source code to the list of its target language codes; SourceListCallback fills it
     * together with sourceCodes and sourceNames, and all three stay index-aligned.
     */
    Map sourceToTargetCodes = new HashMap();
    ArrayList sourceCodes = new ArrayList();
    ArrayList sourceNames = new ArrayList();
    /**
     * The default of one day matches durationOptions[4], the label setupViews shows first.
     */
    private int durationSeconds = 86400;
    /**
     * Both stay -1 until a pick is made; choosing a new source resets targetIndex to -1.
     */
    private int sourceIndex = -1;
    private int targetIndex = -1;
    /**
     * Order serial number stored by OrderCreateCallback; patchOrder builds its URL from it, and
     * PayOrderCallback passes it on.
     */
    String sn;
    /**
     * Sent by patchOrder as the only entry of file_ids.
     */
    String fileId;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Class getNextActivityClass() {
        return MainActivity_.class;
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        intent.putExtra("default", R.id.translateFooterButton);
    }

    @Override
    public String getLogTag() {
        return "InputOderInfo";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled, so a cancelled chooser leaves every selection unchanged.
        if (resultCode == RESULT_OK) {
            // The chooser returns the picked position as "index"; a missing extra reads as 0.
            int index = intent.getIntExtra("index", 0);
            switch (requestCode) {
                case SOURCE_REQUEST:
                    sourceIndex = index;
                    sourceLanguageView.setText((CharSequence) sourceNames.get(index));
                    // Target codes depend on the source, so an earlier target pick is cleared.
                    targetIndex = -1;
                    targetLanguageView.setText("");
                    break;
                case PRICE_REQUEST:
                    priceIndex = index;
                    priceView.setText((CharSequence) priceLabels.get(index));
                    break;
                case DURATION_REQUEST:
                    // Seconds for each option, in durationOptions order: index 2 (four hours)
                    // gives 14400, and index 6 gives 5 * 86400 = 432000.
                    durationSeconds = new int[]{3600, 7200, 14400, 28800, 24 * 3600, 2 * 24 * 3600, 5 * 24 * 3600}[index];
                    durationView.setText(durationOptions[index]);
                    break;
                case CURRENCY_REQUEST:
                    Log.d(getLogTag(), "onActivityResult: currency is" + intent.getStringExtra("currency"));
                    // After the currency preference screen returns, the price flow starts again
                    // and gets past the currency check if a currency was saved.
                    setPriceChoice();
                    break;
                case TARGET_REQUEST:
                    Log.d(getLogTag(), "onActivityResult: return result");
                    targetIndex = index;
                    targetLanguageView.setText((CharSequence) targetChoices.get(index));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // setupViews reads these two values to choose the visible layout and the preview file.
        type = intent.getStringExtra("type");
        taskDir = intent.getStringExtra("taskDir");
    }

    @Override
    public void handleSuccessResponse(Response response) {

    }

    @AfterViews
    public void setupViews() {
        // Only one of the two input layouts stays visible.
        if ("image".equals(type)) {
            hideViews(new View[]{textLayout});
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(taskDir + "/cropped.jpg")).toString(), imageView, DisplayOptions.displayOptions);
        } else {
            hideViews(new View[]{imageLayout});
        }

        // The default name is the username, an underscore, then the current time formatted as
        // MMddHHmm.
        String defaultName = getPrefString("username") + "_" + formatDate(System.currentTimeMillis(), "MMddHHmm");
        projectNameInput.setText(defaultName);
        // The labels follow the same order as the seconds table in onActivityResult, so each index
        // means the same duration in both.
        durationOptions = new String[]{getString(R.string.one_hour), getString(R.string.two_hour), getString(R.string.four_hour), getString(R.string.eight_hour), getString(R.string.one_day), getString(R.string.two_day), getString(R.string.five_day)};
        durationView.setText(durationOptions[4]);

        // Fetches the code-to-name pairs that SourceListCallback later uses to label source codes.
        loadLanguages();
    }

    public void loadLanguages() {
        // A new map is created on each call, and LanguageListCallback fills whichever map is
        // current.
        languageNames = new HashMap();
        sendRequest("get", "/api/v1/choice/?items=language", new LanguageListCallback(this));
    }

    @Click(R.id.sourceLayout)
    public void chooseSource() {
        Log.d(getLogTag(), "src: click");
        // An empty list means the sources are not loaded yet; SourceListCallback fills the list
        // and opens the chooser itself.
        if (sourceCodes.size() == 0) {
            sendRequest("get", "/api/v1/choice/language/?status=300", new SourceListCallback(this));
        } else {
            Intent intent = new Intent(this, ChoiceActivity_.class);
            intent.putExtra("choices", (String[]) sourceNames.toArray(new String[sourceNames.size()]));
            startActivityForResult(intent, SOURCE_REQUEST);
        }
    }

    @Click(R.id.targetLayout)
    public void chooseTarget() {
        // Targets are looked up by the source's code, so none can be listed before a source is
        // chosen.
        if (sourceIndex == -1) {
            Toast.makeText(this, R.string.plaese_choose_source_language_first, Toast.LENGTH_SHORT).show();
        } else {
            Log.d(getLogTag(), "dst: click");
            // Rebuilt on every click so that it matches the current source.
            targetChoices = new ArrayList();
            for (String code : (List<String>) sourceToTargetCodes.get(sourceCodes.get(sourceIndex))) {
                targetChoices.add(languageNames.get(code));
            }
            Intent intent = new Intent(this, ChoiceActivity_.class);
            intent.putExtra("choices", (String[]) targetChoices.toArray(new String[targetChoices.size()]));
            startActivityForResult(intent, TARGET_REQUEST);
        }
    }

    @Click(R.id.durationLayout)
    public void showDurationChoice() {
        Intent intent = new Intent(this, ChoiceActivity_.class);
        intent.putExtra("choices", durationOptions);
        startActivityForResult(intent, DURATION_REQUEST);
    }

    @Click(R.id.priceLayout)
    public void setPriceChoice() {
        Log.d(getLogTag(), "setPriceChoice: currency is" + getPrefString("currency"));
        // An empty preference and the literal text "null" both count as no currency.
        if ("".equals(getPrefString("currency")) || "null".equals(getPrefString("currency"))) {
            startActivityForResult(new Intent(this, PaymentPreferenceActivity_.class), CURRENCY_REQUEST);
        } else {
            // While no price is chosen the rate list is fetched again; once one is chosen, the
            // stored labels are reused.
            if (priceIndex == -1) {
                sendRequest("get", "/api/v1/choice/rates/?items=mobile_payment", new PriceListCallback(this));
            } else {
                Intent intent = new Intent(this, ChoiceActivity_.class);
                intent.putExtra("choices", (String[]) priceLabels.toArray(new String[priceLabels.size()]));
                startActivityForResult(intent, PRICE_REQUEST);
            }
        }
    }

    @Click
    public void ok() {
        Log.d(getLogTag(), "ok: " + projectNameInput.getText());
        // The checks run in order, and only the first failing one is reported.
        if ("".equals(projectNameInput.getText().toString())) {
            Toast.makeText(this, R.string.project_can_not_be_empty, Toast.LENGTH_SHORT).show();
        } else if (!"image".equals(type) && "".equals(contentInput.getText().toString())) {
            Toast.makeText(this, R.string.the_content_could_not_be_empty, Toast.LENGTH_SHORT).show();
        } else if (sourceIndex == -1) {
            Toast.makeText(this, R.string.please_choose_source_language, Toast.LENGTH_SHORT).show();
        } else if (targetIndex == -1) {
            Toast.makeText(this, R.string.please_choose_target_language, Toast.LENGTH_SHORT).show();
        } else if (priceIndex == -1) {
            Toast.makeText(this, R.string.please_choose_the_price, Toast.LENGTH_SHORT).show();
        } else {
            uploadContent();
        }
    }

    public void uploadContent() {
        if ("image".equals(type)) {
            // The file name follows the same username_MMddHHmm pattern as the default project
            // name.
            String name = getPrefString("username") + "_" + formatDate(System.currentTimeMillis(), "MMddHHmm") + ".jpg";
            // Multipart form with type 400 and the cropped image under the form field "file".
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "400").addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpg"), new File(taskDir, "/cropped.jpg"))).build();
            sendRequest("post", "/api/v1/file/", body, new ImageUploadCallback(this));
        } else {
            // Text is sent as JSON with type 500, the project name and the typed content.
            JSONObject body = arrayToJson(new String[][]{ // post body
                    {"type", "500"},
                    {"name", projectNameInput.getText().toString()},
                    {"content", contentInput.getText().toString()},
            });
            sendRequest("post", "/api/v1/file/", body, new TextUploadCallback(this));
        }
    }

    public void createOrder() {
        // Creates an empty order; OrderCreateCallback then stores its sn and calls patchOrder to
        // fill in the project.
        JSONObject body = arrayToJson(new String[][]{{"come_from", "100"},});
        sendRequest("post", "/api/v1/order/", body, new OrderCreateCallback(this));
    }

    public void patchOrder() {
        // The order URL is built from the order path and sn, so sn must already be set.
        String url = buildUrl("/api/v1/order/", new String[]{sn});
        // targetIndex indexes the source's list of target codes, which is in the same order as
        // targetChoices.
        String targetCode = (String) ((List) sourceToTargetCodes.get(sourceCodes.get(sourceIndex))).get(targetIndex);
        // Key for every per-pair field below; for example, source code A and target B give "A->B".
        String pair = sourceCodes.get(sourceIndex) + "->" + targetCode;
        // Unix seconds now plus the chosen duration; for example, 7200 gives a deadline two hours
        // ahead.
        long deadline = System.currentTimeMillis() / 1000 + this.durationSeconds;

        JSONObject projectDetail = arrayToJson(new String[][]{ // post body
                {"name", projectNameInput.getText().toString()},
                {"src", (String) sourceCodes.get(sourceIndex)},
                {"description", descriptionInput.getText().toString()},
        });
        putArray(projectDetail, "dests", new String[]{targetCode});
        putPairsObject(projectDetail, "project_type", new String[][]{{pair, "0"}});
        putPairsObject(projectDetail, "deadline", new String[][]{{pair, "" + deadline}});
        putArray(projectDetail, "file_ids", new String[]{fileId});
        putArray(projectDetail, "reference_ids", new String[]{});
        putChildArray(projectDetail, "tb_ids", pair, new String[]{});
        putChildArray(projectDetail, "tm_ids", pair, new String[]{});
        putChildArray(projectDetail, "candidate_translators", pair, new String[]{});
        // The rate is the value paired with the chosen price label.
        putChildArrayOfPairs(projectDetail, "quality_rate", pair, new String[][]{{"rate", (String) priceValues.get(priceIndex)}, {"quality_level", "0"}});
        Log.d(getLogTag(), "patchOrder: " + targetCode);
        Log.d(getLogTag(), "patchOrder: " + projectDetail);
        JSONObject body = new JSONObject();
        // The project fields are sent nested under projects_detail.
        putChildJson(body, "projects_detail", projectDetail);
        Log.d(getLogTag(), "patchOrder: " + body);
        sendRequest("patch", url, body, new PayOrderCallback(this));
    }
}
