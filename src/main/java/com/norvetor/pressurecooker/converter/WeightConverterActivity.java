/*
 * Converts through grams: the input is multiplied by the source unit's gram factor and divided by
 * the target unit's factor. Both spinners share one adapter, so their selected positions index the
 * same GRAMS table. The input view is kept in a field and swapped back in place of the result
 * view, so the typed value and the spinner choices survive a round trip.
 */
package com.norvetor.pressurecooker.converter;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.norvetor.pressurecooker.R;
import com.norvetor.pressurecooker.databinding.ActivityDataReceiverBinding;

import java.text.DecimalFormat;

/**
 * Converts a weight between grams, kilograms, ounces and pounds. The result is shown on
 * activity_data_receiver, whose return button goes back to the input.
 */
public class WeightConverterActivity extends AppCompatActivity {

    /**
     * Grams in one of each unit, in the order of the unit spinners: gram, kilogram, ounce, pound.
     */
    private static final double[] GRAMS = {1, 1000, 28.349523125, 453.59237};
    /**
     * Held so that the return button can restore this same view with its current contents.
     */
    View inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputView = getLayoutInflater().inflate(R.layout.activity_weight_converter, null);
        setContentView(inputView);
        EditText weightInput = findViewById(R.id.weight_input);
        Spinner fromUnit = findViewById(R.id.from_unit);
        Spinner toUnit = findViewById(R.id.to_unit);
        // The entry order must stay aligned with GRAMS, because the selected position indexes that
        // array.
        ArrayAdapter<String> units = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{
                getString(R.string.unit_grams), getString(R.string.unit_kilograms),
                getString(R.string.unit_ounces), getString(R.string.unit_pounds)});
        units.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromUnit.setAdapter(units);
        toUnit.setAdapter(units);

        findViewById(R.id.convert_button).setOnClickListener(v -> {
            double weight;
            try {
                weight = Double.parseDouble(weightInput.getText().toString());
            } catch (NumberFormatException e) {
                // Empty or non-numeric input does nothing, and no result view is shown.
                return;
            }
            // Example: 2 pounds to kilograms is 2 × 453.59237 / 1000 = 0.90718474.
            double converted = weight * GRAMS[fromUnit.getSelectedItemPosition()] / GRAMS[toUnit.getSelectedItemPosition()];
            // Each click inflates a new result binding; the previous one is dropped.
            ActivityDataReceiverBinding result = ActivityDataReceiverBinding.inflate(getLayoutInflater());
            // Shows the text exactly as typed, not the parsed number.
            result.txtValueToConvert.setText(weightInput.getText().toString());
            result.txtUnitToConvert.setText(fromUnit.getSelectedItem().toString());
            // Shows at most four decimals and drops trailing zeros, so 0.90718474 appears as
            // 0.9072 and 2.5 as 2.5.
            result.txtConvertedValue.setText(new DecimalFormat("0.####").format(converted));
            result.txtConvertedUnit.setText(toUnit.getSelectedItem().toString());
            result.ImageButtonReturn.setOnClickListener(view -> setContentView(inputView));
            setContentView(result.getRoot());
        });
    }
}
