/*
 * Drives a deposit through two requests. On open it loads the admin's payment details, which set
 * the UPI id, the minimum amount and the QR image. Submit checks the amount against that minimum
 * and requires a picked screenshot. apifundrequestadd then creates the request and, on success,
 * hands its id to editfundpayment, which reads the picked image into memory and uploads it as a
 * multipart slip. The progress dialog stays up across both calls, and each exit path dismisses it.
 */
package com.rendaza.dhnrajmatka;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rendaza.dhnrajmatka.Utility.APPApi;
import com.rendaza.dhnrajmatka.Utility.ApiClient;
import com.rendaza.dhnrajmatka.Utility.AppConstent;
import com.rendaza.dhnrajmatka.Utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add points: the user types or picks an amount, pays the admin by the QR code or UPI id that
 * api-admin-bank-details gives, picks the payment's screenshot and submits. The fund request is
 * sent first, then its slip is uploaded; the admin adds the points once the payment is checked.
 */
public class PointAddActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    static final int PICK_SLIP = 101;

    LinearLayout mlnistremtkabacklayout;
    ImageView mlnistremtkabackpagebtn, imgQrCode;
    EditText edtpoint;
    TextView btn300, btn500, btn1000, btn2000, btnQrTab, btnUpiTab, tvManualUpiId, tvManualAmount;
    AppCompatButton btnupload, btn_submit;
    APPApi appApi;
    ProgressDialog pDialog;
    SharedPreferences prefs;
    String userid;
    /**
     * Zero until the admin details arrive, so a submit before then needs only a non-empty amount.
     */
    int min_amt = 0;
    /**
     * Set by the picker result and cleared after a successful upload; submit requires it to be
     * non-null.
     */
    Uri slipUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app_point);
        mlnistremtkabacklayout = findViewById(R.id.mlnistremtkabacklayout);
        mlnistremtkabackpagebtn = findViewById(R.id.mlnistremtkabackpagebtn);
        imgQrCode = findViewById(R.id.imgQrCode);
        edtpoint = findViewById(R.id.edtpoint);
        btn300 = findViewById(R.id.btn300);
        btn500 = findViewById(R.id.btn500);
        btn1000 = findViewById(R.id.btn1000);
        btn2000 = findViewById(R.id.btn2000);
        btnQrTab = findViewById(R.id.btnQrTab);
        btnUpiTab = findViewById(R.id.btnUpiTab);
        tvManualUpiId = findViewById(R.id.tvManualUpiId);
        tvManualAmount = findViewById(R.id.tvManualAmount);
        btnupload = findViewById(R.id.btnupload);
        btn_submit = findViewById(R.id.btn_submit);
        pDialog = Utility.progressDialog(this);
        pDialog.dismiss();
        appApi = ApiClient.getClient();
        prefs = getSharedPreferences("MilnGMMEsNSharePrfs", MODE_PRIVATE);
        userid = prefs.getString("userid", null);

        mlnistremtkabackpagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each preset chip copies its own label into the amount field, which in turn updates the
        // pay line through the watcher.
        for (final TextView chip : new TextView[]{btn300, btn500, btn1000, btn2000}) {
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtpoint.setText(chip.getText().toString());
                }
            });
        }
        edtpoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the field as it is typed: 500 gives "Pay ₹500", and an empty field gives
                // "Pay ₹".
                tvManualAmount.setText("Pay \u20b9" + editable.toString().trim());
            }
        });
        // The two tabs only swap visibility between the QR image and the UPI id text; the admin
        // details call fills both.
        btnQrTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgQrCode.setVisibility(View.VISIBLE);
                tvManualUpiId.setVisibility(View.GONE);
            }
        });
        btnUpiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgQrCode.setVisibility(View.GONE);
                tvManualUpiId.setVisibility(View.VISIBLE);
            }
        });
        btnupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a content picker limited to images; the choice arrives in onActivityResult
                // under PICK_SLIP.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_SLIP);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String points = edtpoint.getText().toString().trim();
                if (points.isEmpty()) {
                    showError("Enter points");
                } else if (Integer.parseInt(points) < min_amt) {
                    showError("Minimum points must be " + min_amt);
                } else if (slipUri == null) {
                    showError("Upload the payment screenshot");
                } else {
                    apifundrequestadd(points);
                }
            }
        });
        apiadminbankdetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick changes nothing, so a screenshot chosen earlier is kept.
        if (requestCode == PICK_SLIP && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            slipUri = data.getData();
            btnupload.setText("Screenshot selected");
        }
    }

    private void showError(String msg) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    /**
     * Unlike showFailure, this does not close the dialog, so callers dismiss it first.
     */
    private void showResponseError(Response<JsonObject> response) {
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, response.code() == 500 ? R.string.internalserver : R.string.error404, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    /**
     * All three network calls use this for transport failures; it closes the dialog itself.
     */
    private void showFailure() {
        pDialog.dismiss();
        Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, R.string.serverError, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.red_dark));
        snackbar.show();
    }

    private void apiadminbankdetails() {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        appApi.apiadminbankdetails(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            tvManualUpiId.setText(jsob.getString("upi_payment_id"));
                            // The UPI id is set before this parse. A non-numeric min_amt therefore
                            // still shows the id but skips the hint and the QR, and leaves min_amt
                            // at its previous value.
                            min_amt = Integer.parseInt(jsob.getString("min_amt"));
                            edtpoint.setHint("Minimum " + min_amt + " points");
                            // An empty qr_image leaves the QR view as the layout defines it;
                            // otherwise Glide loads that URL into it.
                            if (!jsob.getString("qr_image").isEmpty()) {
                                Glide.with(PointAddActivity.this).load(jsob.getString("qr_image")).into(imgQrCode);
                            }
                        } else {
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    showResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showFailure();
            }
        });
    }

    private void apifundrequestadd(String points) {
        pDialog.show();
        JsonObject internalObject = new JsonObject();
        internalObject.addProperty("app_key", AppConstent.APPKeyCode);
        internalObject.addProperty("user_id", userid);
        internalObject.addProperty("request_amount", points);
        appApi.apifundrequestadd(internalObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is not dismissed on success; it stays up while the slip uploads, and
                // every other branch closes it.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            // The new request's id ties the uploaded slip to this request.
                            editfundpayment(jsob.getString("fund_request_id"));
                        } else {
                            pDialog.dismiss();
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException e) {
                        pDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    pDialog.dismiss();
                    showResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showFailure();
            }
        });
    }

    /** Uploads the picked screenshot as the payment slip of the fund request. */
    private void editfundpayment(String fund_request_id) {
        byte[] slip;
        // Reads the whole image into a byte array. If openInputStream returns null, in.read
        // throws, which lands in the same catch as an I/O error.
        try (InputStream in = getContentResolver().openInputStream(slipUri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; with an 8192-byte
            // buffer, a 20000-byte image takes at least three reads.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            slip = out.toByteArray();
        } catch (IOException | NullPointerException e) {
            pDialog.dismiss();
            showError("Could not read the screenshot");
            return;
        }
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "payment_slip.jpg", RequestBody.create(MediaType.parse("image/*"), slip));
        MediaType text = MediaType.parse("text/plain");
        // The app key and the request id travel as plain-text parts alongside the image, in the
        // order the API method declares them.
        appApi.editfundpayment(image, RequestBody.create(text, AppConstent.APPKeyCode), RequestBody.create(text, fund_request_id)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsob = new JSONObject(new Gson().toJson(response.body()));
                        if (jsob.getString("status").equals("true")) {
                            // Resetting the amount, the slip and the button label means the next
                            // deposit needs a new screenshot, and the watcher shows "Pay ₹" again.
                            edtpoint.getText().clear();
                            slipUri = null;
                            btnupload.setText(R.string.UploadScreenshot);
                            Snackbar snackbar = Snackbar.make(mlnistremtkabacklayout, jsob.getString("msg"), Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.green));
                            snackbar.show();
                        } else {
                            // If the upload is refused or fails, the fund request already exists
                            // and the form keeps its values, so submitting again creates another
                            // request before uploading.
                            showError(jsob.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showFailure();
            }
        });
    }
}
