/*
 * Presents a full-screen sign-up form with first name, last name, phone, email and password
 * fields, plus entries that skip to MenuActivity or open LoginActivity. initials binds the form
 * fields and gets the web service and preferences once the layout is set. Validation on the
 * create-account tap reports only the first empty field.
 */
package apps.aapnainfotech.energygame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.aapnainfotech.energygame.MyApplication;
import apps.aapnainfotech.energygame.R;
import apps.aapnainfotech.energygame.networking.WebService;
import apps.aapnainfotech.energygame.utils.MyPreferences;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

public class SignUpActivity extends Activity {
    /**
     * Package-visible so that ProfileRequestCallback logs under the same tag.
     */
    static final String TAG = SignUpActivity.class.getSimpleName();

    private CallbackManager callbackManager;
    private EditText first_name, last_name, phone, email, password;
    private LoginButton fbLoginButton;
    private ImageView googleLoginButton;
    private TextView skipText;
    private Context context=null;
    private MyPreferences myPreferences=null;
    private WebService webService=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_signup);
        initials();
    }

    /**
     * Must run after setContentView, because the findViewById lookups need the activity_signup
     * layout.
     */
    private void initials(){
        context = this;
        myPreferences = new MyPreferences(context);
        webService = getEnv().webServer();
        first_name = (EditText) findViewById(R.id.etfname);
        last_name = (EditText) findViewById(R.id.etlname);
        phone = (EditText) findViewById(R.id.etphone);
        email = (EditText) findViewById(R.id.etemail);
        password = (EditText) findViewById(R.id.etpassword);

    }

    MyApplication getEnv() {
        return (MyApplication) getApplication();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Checks the fields in the order first name, last name, phone, email, password, and sets an
     * error only on the first empty one, so fixing a field can reveal the next error on the
     * following tap. Names, phone and email are trimmed before the check and the password is not,
     * so a password of only spaces passes.
     */
    public void OnCreateAcClick(View view){
        String error_firstName=null,error_lastName=null,error_phoneNumber=null,error_email=null,error_password=null;
        if(first_name.getText().toString().trim().isEmpty()){
            error_firstName = getResources().getString(R.string.error_firstName);
            first_name.setError(error_firstName);
        }else if (last_name.getText().toString().trim().isEmpty()){
            error_lastName = getResources().getString(R.string.error_lastName);
            last_name.setError(error_lastName);
        }else if (phone.getText().toString().trim().isEmpty()){
            error_phoneNumber = getResources().getString(R.string.error_phoneNumber);
            phone.setError(error_phoneNumber);
        }else if (email.getText().toString().trim().isEmpty()){
            error_email = getResources().getString(R.string.error_email);
            email.setError(error_email);
        }else if (password.getText().toString().isEmpty())
        {
            error_password = getResources().getString(R.string.error_password);
            password.setError(error_password);
        }else{

            // Joins the five trimmed values with commas, for example
            // "first,last,phone,email,pass". A comma inside a value cannot be told apart from a
            // separator.
            String userDetail = first_name.getText().toString().trim() +","+
                    last_name.getText().toString().trim() +","+
                    phone.getText().toString().trim() +","+
                    email.getText().toString().trim() +","+
                            password.getText().toString().trim();
        }
    }

    public void onGoogleClick(View view){
        Toast.makeText(this,"Google Button Click",Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the form before leaving, so returning to this screen shows empty fields.
     */
    public void onSkipClick(View view){
        clearEditTexts();
        startActivity(new Intent(context, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    private void clearEditTexts(){
        first_name.setText("");
        last_name.setText("");
        phone.setText("");
        email.setText("");
        password.setText("");
    }

    public void onLoginClick(View view){
        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void getFacebookUserDetails(LoginResult loginResult) {
        loginResult.getAccessToken();
        throw null;
    }

    // Prints the first value that exactly one other value is greater than.
    private void printSecondLargest() {
        // Traced on this array: 10 has 19 and 17 above it, so its count passes 1 and it is
        // skipped. 19 has only 22 above it, because the other 19 is not greater, so "19 output is"
        // is printed and the method returns. If no value had exactly one larger value, nothing
        // would be printed.
        int[] a = {10, 19, 17, 18, 11, 9, 4, 19, 22};
        for (int i = 0; i < a.length; i++) {
            int count = 0;
            for (int j = 0; j < a.length; j++) {
                if (a[i] < a[j]) {
                    count++;
                    // Stops counting at a second larger value, since the value can no longer
                    // qualify.
                    if (count > 1) break;
                }
            }
            if (count == 1) {
                System.out.println(a[i] + " output is");
                return;
            }
        }
    }

    /**
     * Sorts a fixed array ascending by swapping any later smaller element into position i, giving
     * 4, 9, 10, 11, 17, 18, 19, 19, 22. Every value except the last is printed with a "sorted : "
     * prefix, and the last, 22, is printed alone.
     */
    private void printSorted(){
        int []a={10,19,17,18,11,9,4,19,22};
        for(int i=0; i<a.length; i++){
            for(int j=i+1; j<a.length; j++)
            {
                if (a[i]>a[j]){

                    int k=a[i];
                    a[i]=a[j];
                    a[j]=k;
                }
            }
        }
        for(int i=0;i<a.length-1;i++)
        {
            System.out.println("sorted : "+a[i]);
        }
        System.out.println(a[a.length-1]);
    }

}
