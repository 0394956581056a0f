/*
 * Collects the contact details, an id proof and the name, age and gender of up to six passengers,
 * then posts a booking request and opens the payment screen when the server returns a ticket.
 * onCreate reads the passenger count and fares from the shared preference store, and bindLayout
 * shows one form block per passenger, tagging each block "Visible" or "Gone". The continue button
 * runs validate, the email check, the terms checkbox and then CheckGneder, which checks genders
 * and writes the per-passenger strings. insertPassengerDetails reads those strings back and sends
 * them, so CheckGneder must commit first. onSuccess stores the ticket fields and starts Payment.
 */
package com.telvolor.myapplication.activites;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.baseactivities.BaseActivity;
import com.telvolor.myapplication.network.NetworkListener;
import com.telvolor.myapplication.network.NetworkManager;
import com.telvolor.myapplication.network.NetworkRequest;
import com.telvolor.myapplication.network.RequestMethod;
import com.telvolor.myapplication.utils.MySharedPreferences;
import com.telvolor.myapplication.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the NetworkListener for its own request: the manager reports the reply to onSuccess or
 * onError, with the api name that was set on the request builder.
 */
public class PassengerDetails extends BaseActivity implements NetworkListener {
    private CheckBox accept_TandC_check;
    /**
     * One block per possible passenger, at most six. bindLayout shows the first N blocks and sets
     * their tags, and CheckGneder later compares those tag strings to pick its branch.
     */
    private LinearLayout passengerDetailLayout1, passengerDetailLayout2, passengerDetailLayout3, passengerDetailLayout4, passengerDetailLayout5, passengerDetailLayout6;
    /**
     * The name and age fields are numbered to match the blocks. Field pN belongs to block N, and
     * the contact email and mobile fields are shared by the whole booking.
     */
    private EditText full_name_p1, edt_fullname_p2, edt_fullname_p3, edt_fullname_p4, edt_fullname_p5, edt_fullname_p6, age_etxt_p1, age_etxt_p2, age_etxt_p3, age_etxt_p4, age_etxt_p5, age_etxt_p6, contactEmailEtxt, contactMobileEtxt;
    private EditText edt_id_proof_no;
    /**
     * The two gender buttons of each passenger sit inside that passenger's RadioGroup. The
     * selected button's content description, not its id, becomes the gender text sent to the
     * server.
     */
    private RadioButton male_selector_p1, female_selector_p1, male_selector_p2, female_selector_p2, male_selector_p3, female_selector_p3, male_selector_p4, female_selector_p4, male_selector_p5,
            female_selector_p5, male_selector_p6, female_selector_p6;
    private RadioButton getSex1, getSex2, getSex3, getSex4, getSex5, getSex6;
    /**
     * getCheckedRadioButtonId on these groups returns -1 while nothing is chosen. CheckGneder
     * treats -1 in any shown block as a failed check.
     */
    private RadioGroup rdGroup1, rdGroup2, rdGroup3, rdGroup4, rdGroup5, rdGroup6;
    private Spinner idProofName;
    private Button passengerDetailsContBtn;
    private TextView terms_and_conditions, cancellation_policy;
    /**
     * Mirrors the spinner's current position. It is saved as a string on continue and restored
     * with setSelection when the screen opens again.
     */
    private int idProofSelectedPos;
    /**
     * Mirrors the spinner's current item text, which is sent with the booking as the id proof
     * name.
     */
    private String idProofStng;
    // the fares this journey is booked with: a round trip's are both legs added once (FareCalculation)
    private String adultPerSeatFare, totalSeatFare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base activity's content frame rather than passed to
        // setContentView, so the drawer and toolbar that BaseActivity supplies stay in place.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_passenger_details, contentFrameLayout);
        Toolbar toolbar = findViewById(R.id.app_bar_toolbar);
        setSupportActionBar(toolbar);
        // The title, the drawer button and the tinted back arrow are only set up when
        // setSupportActionBar actually produced an action bar.
        if (getSupportActionBar() != null) {
            TextView title = findViewById(R.id.txt_toolbar_title);
            title.setText("Passenger Details");
            ImageView drawerBtn = findViewById(R.id.btn_open_drawer);
            drawerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
            Drawable drawable = ContextCompat.getDrawable(PassengerDetails.this, R.drawable.arrow_back);
            // SRC_ATOP keeps the arrow's shape and paints it in the graycloud colour before it is
            // used as the up indicator.
            drawable.setColorFilter(ContextCompat.getColor(PassengerDetails.this, R.color.graycloud), PorterDuff.Mode.SRC_ATOP);

            getSupportActionBar().setHomeAsUpIndicator(drawable);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        full_name_p1 = findViewById(R.id.full_name_p1);
        age_etxt_p1 = findViewById(R.id.age_etxt_p1);
        male_selector_p1 = findViewById(R.id.male_selector_p1);
        female_selector_p1 = findViewById(R.id.female_selector_p1);

        edt_fullname_p2 = findViewById(R.id.edt_fullname_p2);
        age_etxt_p2 = findViewById(R.id.age_etxt_p2);
        male_selector_p2 = findViewById(R.id.male_selector_p2);
        female_selector_p2 = findViewById(R.id.female_selector_p2);

        edt_fullname_p3 = findViewById(R.id.edt_fullname_p3);
        age_etxt_p3 = findViewById(R.id.age_etxt_p3);
        male_selector_p3 = findViewById(R.id.male_selector_p3);
        female_selector_p3 = findViewById(R.id.female_selector_p3);

        edt_fullname_p4 = findViewById(R.id.edt_fullname_p4);
        age_etxt_p4 = findViewById(R.id.age_etxt_p4);
        male_selector_p4 = findViewById(R.id.male_selector_p4);
        female_selector_p4 = findViewById(R.id.female_selector_p4);

        edt_fullname_p5 = findViewById(R.id.edt_fullname_p5);
        age_etxt_p5 = findViewById(R.id.age_etxt_p5);
        male_selector_p5 = findViewById(R.id.male_selector_p5);
        female_selector_p5 = findViewById(R.id.female_selector_p5);

        edt_fullname_p6 = findViewById(R.id.edt_fullname_p6);
        age_etxt_p6 = findViewById(R.id.age_etxt_p6);
        male_selector_p6 = findViewById(R.id.male_selector_p6);
        female_selector_p6 = findViewById(R.id.female_selector_p6);

        rdGroup1 = findViewById(R.id.rdGroup1);
        rdGroup2 = findViewById(R.id.rdGroup2);
        rdGroup3 = findViewById(R.id.rdGroup3);
        rdGroup4 = findViewById(R.id.rdGroup4);
        rdGroup5 = findViewById(R.id.rdGroup5);
        rdGroup6 = findViewById(R.id.rdGroup6);
        edt_id_proof_no = findViewById(R.id.edt_id_proof_no);

        terms_and_conditions = findViewById(R.id.terms_and_conditions);
        cancellation_policy = findViewById(R.id.cancellation_policy);
        contactEmailEtxt = findViewById(R.id.contactEmailEtxt);
        contactMobileEtxt = findViewById(R.id.contactMobileEtxt);

        idProofName = findViewById(R.id.idProofName);
        passengerDetailsContBtn = findViewById(R.id.passengerDetailsContBtn);
        accept_TandC_check = findViewById(R.id.accept_TandC_check);
        // Must run before anything calls validate or CheckGneder, because both read the layout
        // fields that bindLayout assigns, and its tags decide which CheckGneder branch runs.
        bindLayout();
        // These hold one-way values by default and are sent unchanged as the adult and total fares
        // unless the two-way check below replaces them.
        adultPerSeatFare = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("ADULT_PER_SEAT_FARE", "");
        totalSeatFare = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE", "");
        // The comparison ignores case, so "twoway" also counts. Any other or missing value leaves
        // the one-way fares in place.
        if (MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("CHECKTRIP", "").equalsIgnoreCase("TwoWay"))
            FareCalculation();
        // Captures the item the spinner shows at start, so the fields hold a value even if the
        // selection listener never fires.
        idProofStng = idProofName.getSelectedItem().toString();
        idProofSelectedPos = idProofName.getSelectedItemPosition();
        System.out.println("idProofStng : " + idProofStng + " idProofSelectedPos : " + idProofSelectedPos);
        // Keeps both the text and the position in step with the user's choice. The position is
        // what gets restored later, and the text is what gets sent.
        idProofName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                 idProofStng = idProofName.getItemAtPosition(pos).toString();
                 idProofSelectedPos = pos;
                System.out.println("idProofStng ...: " + idProofStng + " idProofSelectedPos : " + idProofSelectedPos);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Checks run in a fixed order, and the first failure shows its message and stops: empty
        // fields, then email format, then the terms checkbox, then gender. Nothing is saved or
        // sent until all of them pass.
        passengerDetailsContBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    // Runs only after validate, so the email is already known to be non-empty here
                    // and only its format is being checked.
                    if (Utils.getInstance().isValidEmail(contactEmailEtxt.getText().toString().trim())) {
                        if (accept_TandC_check.isChecked()) {
                            // CheckGneder both checks genders and, on success, writes
                            // PASSENGER_DETAILS_FINAL. The request below reads that key, so this
                            // call has to come first.
                            boolean isStatus = CheckGneder();
                            if (isStatus) {
                                // The contact and id proof values are committed before the request
                                // because insertPassengerDetails reads the email and mobile back
                                // from these keys. They also prefill the form on the next visit.
                                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                                sharedPreferences.putString("PASSENGER_EMAIL_ID", contactEmailEtxt.getText().toString().trim());
                                sharedPreferences.putString("PASSENGER_PHONE_NUMBER", contactMobileEtxt.getText().toString().trim());
                                sharedPreferences.putString("PASSENGER_IDPROOF_NAME", idProofStng);
                                sharedPreferences.putString("PASSENGER_IDPROOF_NUMBER", edt_id_proof_no.getText().toString().trim());
                                sharedPreferences.putString("PASSENGER_IDPROOF_SELECTED_POSITION", String.valueOf(idProofSelectedPos));
                                sharedPreferences.commit();
                                insertPassengerDetails();
                            } else Toast.makeText(PassengerDetails.this, "Select Passenger Gender", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(PassengerDetails.this, "Please accept term and conditions.", Toast.LENGTH_SHORT).show();
                    } else {
                        contactEmailEtxt.setError("Invalid email format");
                        contactEmailEtxt.requestFocus();
                    }
                }
            }
        });
        // Html.fromHtml turns the u tag into an underline span, so the text looks like a link. The
        // click listener below opens the matching screen.
        terms_and_conditions.setText(Html.fromHtml("<u>terms and conditions </u>"));
        terms_and_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PassengerDetails.this, TermsAndConditions.class));
            }
        });
        cancellation_policy.setText(Html.fromHtml("<u>Cancellation Policy</u>"));
        cancellation_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PassengerDetails.this, CancelationAndPolicy.class));
            }
        });
        // Returning "" drops the whole inserted chunk if any character in it is neither a letter,
        // a digit nor a space, and returning null keeps the input as typed. Pasting "AB12 34" is
        // kept, while pasting "AB-1234" inserts nothing at all.
        InputFilter alphanumericFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                        return ""; // reject
                    }
                }
                return null; // accept
            }
        };
        // setFilters replaces the field's whole filter array, so a length limit for this field
        // would have to be added to this same array.
        edt_id_proof_no.setFilters(new InputFilter[]{alphanumericFilter});
        // Works like the filter above but allows letters and spaces only. Typing "AB CD" is
        // accepted, while "A.B" or "AB2" is dropped whole, which also keeps commas and "|" out of
        // the names joined by CheckGneder.
        InputFilter alphaFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                        return ""; // reject non-alphabetic characters
                    }
                }
                return null; // accept
            }
        };

        // The same filter instance is shared by all six name fields, which works because it keeps
        // no state between calls.
        full_name_p1.setFilters(new InputFilter[]{alphaFilter});
        edt_fullname_p2.setFilters(new InputFilter[]{alphaFilter});
        edt_fullname_p3.setFilters(new InputFilter[]{alphaFilter});
        edt_fullname_p4.setFilters(new InputFilter[]{alphaFilter});
        edt_fullname_p5.setFilters(new InputFilter[]{alphaFilter});
        edt_fullname_p6.setFilters(new InputFilter[]{alphaFilter});

        // Each saved value is written back only when it is non-empty, so a first visit keeps the
        // layout's defaults.
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_EMAIL_ID", ""))) {
            contactEmailEtxt.setText(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_EMAIL_ID", ""));
        }
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", ""))) {
            contactMobileEtxt.setText(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", ""));
        }
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_IDPROOF_SELECTED_POSITION", ""))) {
            // The position was saved with String.valueOf of an int, so Integer.valueOf parses it
            // back. A stored value that is not a number would throw here.
            idProofName.setSelection(Integer.valueOf(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_IDPROOF_SELECTED_POSITION", "")));
        }
        if (!TextUtils.isEmpty(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_IDPROOF_NUMBER", ""))) {
            edt_id_proof_no.setText(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_IDPROOF_NUMBER", ""));
        }
        // This needs SINGLE_LADY to be exactly "Yes" and NO_OF_PASSENGERS to be exactly "1". Then
        // passenger one is fixed as female, and the male button is disabled so that the choice
        // cannot be changed.
        if(TextUtils.equals((MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("SINGLE_LADY", "")), "Yes") && TextUtils.equals(( MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("NO_OF_PASSENGERS", "")), "1")){
            female_selector_p1.setChecked(true);
            male_selector_p1.setEnabled(false);
        }
    }
    /**
     * Walks the fields in screen order and stops at the first empty one, marking it with an error
     * and moving focus to it. Text is trimmed first, so a value of only spaces counts as empty. It
     * returns true only when every checked field has text, and it does not check age values or
     * mobile format.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(contactEmailEtxt.getText().toString().trim())) {
            contactEmailEtxt.setError("Enter email id");
            contactEmailEtxt.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(contactMobileEtxt.getText().toString().trim())) {
            contactMobileEtxt.setError("Enter mobile number");
            contactMobileEtxt.requestFocus();
            return false;
        }
        // Blocks that bindLayout did not make visible are skipped, so with 2 passengers only
        // blocks 1 and 2 are checked.
        if (passengerDetailLayout1.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(full_name_p1.getText().toString().trim())) {
                full_name_p1.setError("Enter passenger name");
                full_name_p1.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p1.getText().toString().trim())) {
                age_etxt_p1.setError("Enter passenger age");
                age_etxt_p1.requestFocus();
                return false;
            }
        }
        if (passengerDetailLayout2.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edt_fullname_p2.getText().toString().trim())) {
                edt_fullname_p2.setError("Enter passenger name");
                edt_fullname_p2.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p2.getText().toString().trim())) {
                age_etxt_p2.setError("Enter passenger age");
                age_etxt_p2.requestFocus();
                return false;
            }
        }
        if (passengerDetailLayout3.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edt_fullname_p3.getText().toString().trim())) {
                edt_fullname_p3.setError("Enter passenger name");
                edt_fullname_p3.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p3.getText().toString().trim())) {
                age_etxt_p3.setError("Enter passenger age");
                age_etxt_p3.requestFocus();
                return false;
            }
        }
        if (passengerDetailLayout4.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edt_fullname_p4.getText().toString().trim())) {
                edt_fullname_p4.setError("Enter passenger name");
                edt_fullname_p4.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p4.getText().toString().trim())) {
                age_etxt_p4.setError("Enter passenger age");
                age_etxt_p4.requestFocus();
                return false;
            }
        }
        if (passengerDetailLayout5.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edt_fullname_p5.getText().toString().trim())) {
                edt_fullname_p5.setError("Enter passenger name");
                edt_fullname_p5.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p5.getText().toString().trim())) {
                age_etxt_p5.setError("Enter passenger age");
                age_etxt_p5.requestFocus();
                return false;
            }
        }
        if (passengerDetailLayout6.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edt_fullname_p6.getText().toString().trim())) {
                edt_fullname_p6.setError("Enter passenger name");
                edt_fullname_p6.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(age_etxt_p6.getText().toString().trim())) {
                age_etxt_p6.setError("Enter passenger age");
                age_etxt_p6.requestFocus();
                return false;
            }
        }
        // The id proof number is checked last, after all passenger blocks.
        if (TextUtils.isEmpty(edt_id_proof_no.getText().toString().trim())) {
            edt_id_proof_no.setError("Enter id proof number");
            edt_id_proof_no.requestFocus();
            return false;
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, not only on creation, so the soft keyboard stays hidden each time
        // the screen returns to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back through onBackPressed and then calls finish. Other menu items go
        // to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds round-trip fares by adding each onward value to its return value and storing the sums
     * as strings in the fields. Onward "250" and return "230" give an adult fare of "480", and
     * totals "500" and "460" give "960". Each of the four keys must hold a whole-number string: an
     * empty or decimal value such as "250.5" makes parseInt throw.
     */
    private void FareCalculation() {
        String adultPerSeat_one_way = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("ADULT_PER_SEAT_FARE", "");
        String adultPerSeat_round_trip = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("ADULT_PER_SEAT_FARE_ROUND_TRIP", "");
        String totalSeatFare_one_way = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE", "");
        String totalSeatFare_round_trip = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TOTAL_SEAT_SELECTED_FARE_ROUND_TRIP", "");
        // trim lets values with surrounding whitespace parse. The parsed ints then feed the two
        // sums below.
        int adult_Fare_one_way = Integer.parseInt(adultPerSeat_one_way.trim());
        int adult_fare_round_trip = Integer.parseInt(adultPerSeat_round_trip.trim());
        int totalSeatSelcted_one_way = Integer.parseInt(totalSeatFare_one_way.trim());
        int totalSeatSelcted_round_trip = Integer.parseInt(totalSeatFare_round_trip.trim());
        // kept out of the onward keys, so a new passenger screen does not add the return leg again
        adultPerSeatFare = "" + (adult_Fare_one_way + adult_fare_round_trip);
        // The "" prefix turns the int sum back into the String form that addParam takes in
        // insertPassengerDetails.
        totalSeatFare = "" + (totalSeatSelcted_one_way + totalSeatSelcted_round_trip);
    }

    /**
     * Tags all six blocks "Gone" first, then marks the first NO_OF_PASSENGERS blocks visible and
     * tagged "Visible". With 3, blocks 1 to 3 become visible and 4 to 6 keep their tags and their
     * layout visibility. A count above 6 shows only six, a count of 0 shows none, and an empty or
     * non-numeric value makes Integer.valueOf throw.
     */
    private void bindLayout() {
        passengerDetailLayout1 = findViewById(R.id.passengerDetailLayout1);
        passengerDetailLayout2 = findViewById(R.id.passengerDetailLayout2);
        passengerDetailLayout3 = findViewById(R.id.passengerDetailLayout3);
        passengerDetailLayout4 = findViewById(R.id.passengerDetailLayout4);
        passengerDetailLayout5 = findViewById(R.id.passengerDetailLayout5);
        passengerDetailLayout6 = findViewById(R.id.passengerDetailLayout6);
        // The tag strings must match "Visible" and "Gone" exactly, because CheckGneder compares
        // them with TextUtils.equals.
        passengerDetailLayout1.setTag("Gone");
        passengerDetailLayout2.setTag("Gone");
        passengerDetailLayout3.setTag("Gone");
        passengerDetailLayout4.setTag("Gone");
        passengerDetailLayout5.setTag("Gone");
        passengerDetailLayout6.setTag("Gone");
        int NoOfSeat = Integer.valueOf(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("NO_OF_PASSENGERS", ""));
        // temp runs from 0 to the count minus one, and each value turns on the block with the same
        // index plus one.
        for (int temp = 0; NoOfSeat > temp; temp++) {
            if (temp == 0) {
                passengerDetailLayout1.setVisibility(View.VISIBLE);
                passengerDetailLayout1.setTag("Visible");
            }
            if (temp == 1) {
                passengerDetailLayout2.setVisibility(View.VISIBLE);
                passengerDetailLayout2.setTag("Visible");

            }
            if (temp == 2) {
                passengerDetailLayout3.setVisibility(View.VISIBLE);
                passengerDetailLayout3.setTag("Visible");
            }
            if (temp == 3) {
                passengerDetailLayout4.setVisibility(View.VISIBLE);
                passengerDetailLayout4.setTag("Visible");
            }
            if (temp == 4) {
                passengerDetailLayout5.setVisibility(View.VISIBLE);
                passengerDetailLayout5.setTag("Visible");

            }
            if (temp == 5) {
                passengerDetailLayout6.setVisibility(View.VISIBLE);
                passengerDetailLayout6.setTag("Visible");
            }
        }
    }

    /**
     * Checks that every shown passenger has a gender and, when all do, commits one string per
     * passenger plus the joined string. The loop visits temp from 0 upward, and a branch only
     * matches when temp equals the count minus one and the tags show exactly temp+1 leading
     * "Visible" blocks. For 3 passengers, temp 0 and 1 fall through and temp 2 runs. If no branch
     * matches, as with a count of 0 or above 6, it returns true without writing any key.
     */
    public boolean CheckGneder() {
        boolean isValid = true;
        int NoOfSeat = Integer.valueOf(MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("NO_OF_PASSENGERS", ""));
        for (int temp = 0; NoOfSeat > temp; temp++) {
            int get_selected_radio_id1;
            RadioButton get_selected_radio_button1;
            // The one-passenger case: the tags must show block 1 visible and all others gone.
            if (temp == 0 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Gone") &&
                    TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Gone")) {
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                // -1 means no button in the group is checked, so the method returns false and the
                // click handler shows the gender toast.
                if (get_selected_radio_id1 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                // The checked id leads back to the selected button. Its content description is the
                // gender text, so each gender button in the layout needs one, or toString on the
                // description would throw.
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                // Each passenger becomes "name,age,gender,seat". The seat comes from the same
                // position in the selected seats array, so passenger 1 gets the seat at index 0.
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                System.out.println("radioDesc1 : " + radioDesc1);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                // PASSENGER_DETAILS_FINAL is the value insertPassengerDetails sends as
                // JourneyPeople. With one passenger it equals the single string.
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + radioDesc1);
                sharedPreferences.commit();
                // break ends the loop once the matching branch has written its keys.
                break;

            } else if (temp == 1 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Visible")
                    && TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Gone") &&
                    TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Gone")) {
                // The two-passenger case follows the same steps as the one-passenger case, with a
                // second group and a second string.
                int get_selected_radio_id2;
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                get_selected_radio_id2 = rdGroup2.getCheckedRadioButtonId();
                // A missing choice in either group fails the whole check, and nothing is written.
                if (get_selected_radio_id1 == -1 || get_selected_radio_id2 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                RadioButton get_selected_radio_button2;
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                get_selected_radio_button2 = findViewById(get_selected_radio_id2);
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                String radioDesc2 = edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                // Passenger strings are joined with "|", giving for example
                // "nameA,30,descA,12|nameB,28,descB,13", where each desc is the chosen button's
                // content description.
                String passengerDetail = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0) + "|" + edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_2", "" + radioDesc2);
                // The per-passenger keys _1 and _2 are written alongside the joined value. Keys
                // with higher numbers from an earlier booking are not touched here.
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + passengerDetail);
                sharedPreferences.commit();
                System.out.println("radioDesc2 : " + passengerDetail);
                break;

            } else if (temp == 2 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Gone") &&
                    TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Gone")) {
                // The three-passenger case: tags for blocks 1 to 3 must read "Visible" and 4 to 6
                // "Gone".
                int get_selected_radio_id2;
                int get_selected_radio_id3;
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                get_selected_radio_id2 = rdGroup2.getCheckedRadioButtonId();
                get_selected_radio_id3 = rdGroup3.getCheckedRadioButtonId();
                // All three groups must have a checked button before any string is built.
                if (get_selected_radio_id1 == -1 || get_selected_radio_id2 == -1 || get_selected_radio_id3 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                RadioButton get_selected_radio_button2;
                RadioButton get_selected_radio_button3;
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                get_selected_radio_button2 = findViewById(get_selected_radio_id2);
                get_selected_radio_button3 = findViewById(get_selected_radio_id3);
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                String radioDesc2 = edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                // The third passenger uses seat index 2, keeping passenger order and seat order
                // aligned.
                String radioDesc3 = edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2);
                // Three "|"-separated entries in passenger order make up the joined value.
                String passengerDetail = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0) + "|" + edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1) + "|" + edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_2", "" + radioDesc2);
                sharedPreferences.putString("PASSENGER_DETAILS_3", "" + radioDesc3);
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + passengerDetail);
                sharedPreferences.commit();
                System.out.println("radioDesc3 : " + passengerDetail);
                break;

            } else if (temp == 3 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Gone") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Gone")) {
                // The four-passenger case: blocks 1 to 4 must be tagged "Visible" and 5 and 6
                // "Gone".
                int get_selected_radio_id2;
                int get_selected_radio_id3;
                int get_selected_radio_id4;
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                get_selected_radio_id2 = rdGroup2.getCheckedRadioButtonId();
                get_selected_radio_id3 = rdGroup3.getCheckedRadioButtonId();
                get_selected_radio_id4 = rdGroup4.getCheckedRadioButtonId();
                // Any unchecked group among the four ends the loop with false.
                if (get_selected_radio_id1 == -1 || get_selected_radio_id2 == -1 || get_selected_radio_id3 == -1 || get_selected_radio_id4 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                RadioButton get_selected_radio_button2;
                RadioButton get_selected_radio_button3;
                RadioButton get_selected_radio_button4;
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                get_selected_radio_button2 = findViewById(get_selected_radio_id2);
                get_selected_radio_button3 = findViewById(get_selected_radio_id3);
                get_selected_radio_button4 = findViewById(get_selected_radio_id4);
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                String radioDesc2 = edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                String radioDesc3 = edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2);
                // Passenger 4 takes seat index 3 from the selected seats array.
                String radioDesc4 = edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3);
                // Four "|"-separated entries, in the same order as the blocks on screen.
                String passengerDetail = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0) + "|" + edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1) + "|" + edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2) + "|" + edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_2", "" + radioDesc2);
                sharedPreferences.putString("PASSENGER_DETAILS_3", "" + radioDesc3);
                sharedPreferences.putString("PASSENGER_DETAILS_4", "" + radioDesc4);
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + passengerDetail);
                sharedPreferences.commit();
                System.out.println("radioDesc3 : " + passengerDetail);
                break;

            } else if (temp == 4 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Gone")) {
                // The five-passenger case: only block 6 may still be tagged "Gone".
                int get_selected_radio_id2;
                int get_selected_radio_id3;
                int get_selected_radio_id4;
                int get_selected_radio_id5;
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                get_selected_radio_id2 = rdGroup2.getCheckedRadioButtonId();
                get_selected_radio_id3 = rdGroup3.getCheckedRadioButtonId();
                get_selected_radio_id4 = rdGroup4.getCheckedRadioButtonId();
                get_selected_radio_id5 = rdGroup5.getCheckedRadioButtonId();
                // All five groups are checked, and one missing choice is enough to fail.
                if (get_selected_radio_id1 == -1 || get_selected_radio_id2 == -1 || get_selected_radio_id3 == -1 || get_selected_radio_id4 == -1 || get_selected_radio_id5 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                RadioButton get_selected_radio_button2;
                RadioButton get_selected_radio_button3;
                RadioButton get_selected_radio_button4;
                RadioButton get_selected_radio_button5;
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                get_selected_radio_button2 = findViewById(get_selected_radio_id2);
                get_selected_radio_button3 = findViewById(get_selected_radio_id3);
                get_selected_radio_button4 = findViewById(get_selected_radio_id4);
                get_selected_radio_button5 = findViewById(get_selected_radio_id5);
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                String radioDesc2 = edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                String radioDesc3 = edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2);
                String radioDesc4 = edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3);
                // Passenger 5 takes seat index 4, so the seat array needs at least five entries,
                // or returnSeatNumber shows its toast and returns "".
                String radioDesc5 = edt_fullname_p5.getText().toString().trim() + "," + age_etxt_p5.getText().toString().trim() + "," + get_selected_radio_button5.getContentDescription().toString() + "," + returnSeatNumber(4);
                // Five "|"-separated entries make up the joined value sent as JourneyPeople.
                String passengerDetail = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0) + "|" + edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1) + "|" + edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2) + "|" + edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3) + "|" + edt_fullname_p5.getText().toString().trim() + "," + age_etxt_p5.getText().toString().trim() + "," + get_selected_radio_button5.getContentDescription().toString() + "," + returnSeatNumber(4);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_2", "" + radioDesc2);
                sharedPreferences.putString("PASSENGER_DETAILS_3", "" + radioDesc3);
                sharedPreferences.putString("PASSENGER_DETAILS_4", "" + radioDesc4);
                sharedPreferences.putString("PASSENGER_DETAILS_5", "" + radioDesc5);
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + passengerDetail);
                sharedPreferences.commit();
                System.out.println("radioDesc3 : " + passengerDetail);
                break;

            } else if (temp == 5 && TextUtils.equals(passengerDetailLayout1.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout2.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout3.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout4.getTag().toString(), "Visible") &&
                    TextUtils.equals(passengerDetailLayout5.getTag().toString(), "Visible") && TextUtils.equals(passengerDetailLayout6.getTag().toString(), "Visible")) {
                // The six-passenger case, the largest the screen supports: all six blocks must be
                // tagged "Visible".
                int get_selected_radio_id2;
                int get_selected_radio_id3;
                int get_selected_radio_id4;
                int get_selected_radio_id5;
                int get_selected_radio_id6;
                get_selected_radio_id1 = rdGroup1.getCheckedRadioButtonId();
                get_selected_radio_id2 = rdGroup2.getCheckedRadioButtonId();
                get_selected_radio_id3 = rdGroup3.getCheckedRadioButtonId();
                get_selected_radio_id4 = rdGroup4.getCheckedRadioButtonId();
                get_selected_radio_id5 = rdGroup5.getCheckedRadioButtonId();
                get_selected_radio_id6 = rdGroup6.getCheckedRadioButtonId();
                // Every one of the six groups needs a checked button.
                if (get_selected_radio_id1 == -1 || get_selected_radio_id2 == -1 || get_selected_radio_id3 == -1 || get_selected_radio_id4 == -1 || get_selected_radio_id5 == -1 || get_selected_radio_id6 == -1) {
                    isValid = false;
                    break;
                } else isValid = true;
                RadioButton get_selected_radio_button2;
                RadioButton get_selected_radio_button3;
                RadioButton get_selected_radio_button4;
                RadioButton get_selected_radio_button5;
                RadioButton get_selected_radio_button6;
                get_selected_radio_button1 = findViewById(get_selected_radio_id1);
                get_selected_radio_button2 = findViewById(get_selected_radio_id2);
                get_selected_radio_button3 = findViewById(get_selected_radio_id3);
                get_selected_radio_button4 = findViewById(get_selected_radio_id4);
                get_selected_radio_button5 = findViewById(get_selected_radio_id5);
                get_selected_radio_button6 = findViewById(get_selected_radio_id6);
                String radioDesc1 = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0);
                String radioDesc2 = edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1);
                String radioDesc3 = edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2);
                String radioDesc4 = edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3);
                String radioDesc5 = edt_fullname_p5.getText().toString().trim() + "," + age_etxt_p5.getText().toString().trim() + "," + get_selected_radio_button5.getContentDescription().toString() + "," + returnSeatNumber(4);
                // Passenger 6 takes seat index 5, the last index this screen uses.
                String radioDesc6 = edt_fullname_p6.getText().toString().trim() + "," + age_etxt_p6.getText().toString().trim() + "," + get_selected_radio_button6.getContentDescription().toString() + "," + returnSeatNumber(5);
                // Six "|"-separated entries, one per block, in screen order.
                String passengerDetail = full_name_p1.getText().toString().trim() + "," + age_etxt_p1.getText().toString() + "," + get_selected_radio_button1.getContentDescription().toString() + "," + returnSeatNumber(0) + "|" + edt_fullname_p2.getText().toString().trim() + "," + age_etxt_p2.getText().toString().trim() + "," + get_selected_radio_button2.getContentDescription().toString() + "," + returnSeatNumber(1) + "|" + edt_fullname_p3.getText().toString().trim() + "," + age_etxt_p3.getText().toString().trim() + "," + get_selected_radio_button3.getContentDescription().toString() + "," + returnSeatNumber(2) + "|" + edt_fullname_p4.getText().toString().trim() + "," + age_etxt_p4.getText().toString().trim() + "," + get_selected_radio_button4.getContentDescription().toString() + "," + returnSeatNumber(3) + "|" + edt_fullname_p5.getText().toString().trim() + "," + age_etxt_p5.getText().toString().trim() + "," + get_selected_radio_button5.getContentDescription().toString() + "," + returnSeatNumber(4) + "|" + edt_fullname_p6.getText().toString().trim() + "," + age_etxt_p6.getText().toString().trim() + "," + get_selected_radio_button6.getContentDescription().toString() + "," + returnSeatNumber(5);
                MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                sharedPreferences.putString("PASSENGER_DETAILS_1", "" + radioDesc1);
                sharedPreferences.putString("PASSENGER_DETAILS_2", "" + radioDesc2);
                sharedPreferences.putString("PASSENGER_DETAILS_3", "" + radioDesc3);
                sharedPreferences.putString("PASSENGER_DETAILS_4", "" + radioDesc4);
                sharedPreferences.putString("PASSENGER_DETAILS_5", "" + radioDesc5);
                sharedPreferences.putString("PASSENGER_DETAILS_6", "" + radioDesc6);
                sharedPreferences.putString("PASSENGER_DETAILS_FINAL", "" + passengerDetail);
                sharedPreferences.commit();
                System.out.println("radioDesc3 : " + passengerDetail);
                break;
            }
        }
        // Stays true when no branch matched, and false only when a matched branch found an
        // unchecked group.
        return isValid;
    }

    /**
     * Reads SELECTED_SEATS_NUMBER as a JSON array and returns the entry at pos as text. A numeric
     * entry is returned in its string form, so [12,13] with pos 1 gives "13". A missing or
     * unparseable value, or a pos past the end, shows a toast and returns "", which leaves the
     * seat part of that passenger's string empty.
     */
    private String returnSeatNumber(int pos) {
        MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
        String seatNumber = "";
        String selectedSeat = sharedPreferences.getString("SELECTED_SEATS_NUMBER", "");
        try {
            JSONArray jsonArray = new JSONArray(selectedSeat);
            seatNumber = jsonArray.getString(pos);
        } catch (Exception e) {
            Toast.makeText(this, "Seat Number Not Found.", Toast.LENGTH_SHORT).show();
        }
        return seatNumber;
    }

    private void insertPassengerDetails() {
        // Without connectivity only a toast is shown, and no request is queued.
        boolean isConnected = Utils.getInstance().isInternetAvailable(PassengerDetails.this);
        if (isConnected) {
            // JORNEY_DATE is expected in dd/MM/yyyy form and is sent as yyyy-MM-dd.
            String jornyDate = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("JORNEY_DATE", "");
            String parseJornyDate = parseDateToddMMyyyy(jornyDate);
            // Posts the booking to the InsertAdvanceJourneyDetails api. Route, service and trip
            // code come from preferences, the adult fares come from the fields that
            // FareCalculation may have summed, and the child values are fixed at "0.0".
            // FROM_PLACE_ID fills both BordingPoint and TripFromStation, and TO_PLACE_ID fills
            // both the drop-off and the destination station.
            NetworkRequest networkRequest = new NetworkRequest.Builder().setUrl("http://203.0.113.10/GSRTC_MobileAPI/api/gsrtcapi/").setApi("InsertAdvanceJourneyDetails").setMethod(RequestMethod.METHOD_POST)
                    .addParam("APIUserName", "YOUR_API_USER_NAME")
                    .addParam("APIPassword", "YOUR_API_PASSWORD")
                    .addParam("TripCode", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("SELECTED_TRIP_CODE", ""))
                    .addParam("UserId", "YOUR_USER_ID")
                    .addParam("JourneyDate", parseJornyDate)
                    .addParam("ServiceType", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("SERVICE_ID", ""))
                    .addParam("BordingPoint", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("FROM_PLACE_ID", ""))
                    .addParam("DropOffPoint", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TO_PLACE_ID", ""))
                    .addParam("TripFromStation", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("FROM_PLACE_ID", ""))
                    .addParam("TripToStation", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TO_PLACE_ID", ""))
                    .addParam("AdultBaseFare", adultPerSeatFare)
                    .addParam("AdultTollFare", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TOLL_FEE", ""))
                    .addParam("AdultHRFare", "0.0")
                    .addParam("AdultInsurance", "0.0")
                    .addParam("AdultFare", adultPerSeatFare)
                    .addParam("ChildBaseFare", "0.0")
                    .addParam("ChildTollFare", "0.0")
                    .addParam("ChildHRFare", "0.0")
                    .addParam("ChildInsurance", "0.0")
                    .addParam("ChildFare", "0.0")
                    .addParam("NoOfAdult", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("NO_OF_PASSENGERS", ""))
                    .addParam("NoOfChild", "0.0")
                    .addParam("AdultTotalFare", totalSeatFare)
                    .addParam("ChildTotalFare", "0.0")
                    .addParam("JourneyTotalFare", totalSeatFare)
                    .addParam("EmailId", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_EMAIL_ID", ""))
                    .addParam("MobileNo", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_PHONE_NUMBER", ""))
                    .addParam("JourneyPeople", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("PASSENGER_DETAILS_FINAL", ""))
                    .addParam("FromStationName", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("FROM_PLACE_NAME", ""))
                    .addParam("ToStationName", MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC").getString("TO_PLACE_NAME", ""))
                    .build();
            // The request is queued with this activity as listener. The reply arrives in onSuccess
            // or onError under the api name "InsertAdvanceJourneyDetails".
            NetworkManager.getInstance().addToRequestQueue(networkRequest, this, PassengerDetails.this);
        } else {
            Toast.makeText(PassengerDetails.this, "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the text as dd/MM/yyyy and writes it back as yyyy-MM-dd, both in the default locale.
     * Text that does not parse is caught, and the method returns null. SimpleDateFormat is lenient
     * by default, so an out-of-range day rolls over into the next month rather than failing.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
// str is still null here if parse threw.
return str;        }

    @Override
    public void onSuccess(String api, String result) {
        switch (api) {
            case "InsertAdvanceJourneyDetails":
                if (!TextUtils.isEmpty(result)) {
                    // The body is compared with its surrounding double quotes, because the server
                    // returns these codes as JSON string literals.
                    if (TextUtils.equals("\"0500\"", result)) {
                        Toast.makeText(PassengerDetails.this, "Error occurred", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals("\"0203\"", result)) {
                        Toast.makeText(PassengerDetails.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // AppUtill.isJSONValid decides whether to try parsing. A false result
                            // shows the generic error toast.
                            boolean status = AppUtill.isJSONValid(result);
                            if (status) {
                                // Only the first object in the array is used, because the loop
                                // breaks after it. An empty array does nothing and shows no
                                // message.
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // getString throws if a key is missing, and the catch below
                                    // turns that into the error toast.
                                    String ticketNumber = jsonObject.getString("TicketNo");
                                    String transactionId = jsonObject.getString("TransactionId");
                                    String validationCode = jsonObject.getString("ValidationCode");
                                    MySharedPreferences sharedPreferences = MySharedPreferences.getInstance(PassengerDetails.this, "GSRTC");
                                    sharedPreferences.putString("TICKET_NUMBER", "" + ticketNumber);
                                    sharedPreferences.putString("TRANSACTION_ID", "" + transactionId);
                                    sharedPreferences.putString("VALIDATION_CODE", "" + validationCode);
                                    sharedPreferences.commit();
                                    // The ticket fields are committed before Payment starts, so
                                    // that screen can read them.
                                    startActivity(new Intent(PassengerDetails.this, Payment.class));
                                    break;
                                }
                            } else {
                                Toast.makeText(PassengerDetails.this, "Error occurred", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PassengerDetails.this, "Error occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // An empty reply is reported separately from error codes and unparseable
                    // replies.
                    Toast.makeText(PassengerDetails.this, "Server not responding.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onError(String api, String error) {
        // The error text from the network layer is shown as it is, whatever the api.
        Toast.makeText(PassengerDetails.this, error, Toast.LENGTH_SHORT).show();
    }
}
