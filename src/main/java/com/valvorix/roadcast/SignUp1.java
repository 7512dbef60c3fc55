/*
 * Collects a name and an email, checks them when proceed is tapped, and passes both to SignUp2 as
 * intent extras; nothing is stored or sent from this screen.
 */
package com.valvorix.roadcast;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.helper.Validation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * First sign-up step: name and email, handed on to SignUp2 for the mobile number.
 */
public class SignUp1 extends AppCompatActivity {

    @BindView(R.id.fullName)
    EditText fullname;
    @BindView(R.id.email)
    EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_1);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.proceed)
    void onClickProceed() {
        // Both values are trimmed, so a name of only spaces counts as empty, and the email is
        // checked and passed on without surrounding spaces.
        String name = fullname.getText().toString().trim();
        String mail = email.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter your name", Toast.LENGTH_SHORT).show();
        } else if (!Validation.checkEmail(mail)) {
            Toast.makeText(this, "Please enter a valid email", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SignUp2.class);
            // The name goes under the key "firstname"; whatever reads these extras must use
            // exactly these two keys.
            intent.putExtra("firstname", name);
            intent.putExtra("email", mail);
            startActivity(intent);
        }
    }
}
