/*
 * Keeps an EditText showing a formatted price while the user types. On each text change it reads
 * the amount back out of the field and caps it at an optional maximum. It then rewrites the field
 * when the text differs from the formatted value, or else puts the cursor after the last digit.
 * Reading lines up the typed digits from the right against a template built by formatting zero.
 * New digits therefore enter at the lowest fractional place and push the others left.
 */
package com.telsaria.china.ui;

import android.widget.EditText;

import com.telsaria.china.R;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class PriceTextChangedAdapter extends TextChangedAdapter {
  protected EditText editText;
  protected String currency;
  protected Double maxAmount;
  protected final String priceFormat;
  /**
   * The Arabic-Indic zero is used when the default language is "ar", otherwise '0'. getAmount
   * finds digit slots in the template by comparing with this char, so it must equal the digit the
   * formatter writes for zero.
   */
  protected final char ZERO;
  /**
   * Taken from the default locale. getAmount copies it into the text that NumberFormat, also on
   * the default locale, later parses.
   */
  protected final char DECIMAL_SEPARATOR;
  protected int point = 0;
  protected String template;

  public PriceTextChangedAdapter(EditText editText, String currency, String priceFormat) {
    super();
    this.editText = editText;
    this.currency = currency;
    this.priceFormat = priceFormat;
    ZERO = Locale.getDefault().getLanguage().equals("ar") ? '\u0660' : '0';
    DECIMAL_SEPARATOR = DecimalFormatSymbols.getInstance().getDecimalSeparator();
  }

  public PriceTextChangedAdapter(EditText editText, String currency) {
    // The price format comes from a string resource of the field's context.
    this(editText, currency, editText.getContext().getString(R.string.priceTextChangedAdapter_defaultPriceFormat));
  }

  public PriceTextChangedAdapter(EditText editText, String currency, Double maxAmount) {
    this(editText, currency);
    this.maxAmount = maxAmount;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    double amount = getAmount();

    // Above the maximum, the field is replaced with the formatted maximum and the method returns
    // before the cursor step.
    if (maxAmount != null && amount > maxAmount) {
      editText.setText(formatAmount(maxAmount));
      return;
    }

    String formatted = formatAmount(amount);
    if (!s.toString().equals(formatted)) {
      editText.setText(formatted);
    } else {
      int i;
      // Scans from the end for the last digit. If there is none, i ends at -1 and the cursor is
      // set to 0.
      for (i = formatted.length() - 1; i >= 0; i--) {
        char c = formatted.charAt(i);
        if (Character.isDigit(c))
          break;
      }

      editText.setSelection(i + 1);
    }
  }


  public String formatAmount(double amount) {
    // The format string receives the amount as its first argument and the currency as its second,
    // using the default locale.
    return String.format(priceFormat, amount, currency);
  }

  public void setAmount(double amount) {
    editText.setText(formatAmount(amount));
  }

  public double getAmount() {
    // The currency text is removed first. An empty remainder counts as zero.
    String editTextStr = editText.getText().toString().replace(currency, "");
    if (editTextStr.isEmpty()) {
      return .0;
    }

    if (template == null) {
      // Computed once and reused, so currency and priceFormat are fixed for its lifetime.
      template = formatAmount(.0).replace(currency, "");
    }

    // 18.40 руб [ 1 8 .][4 0 ]
    int bufferLength = template.length() + editTextStr.length() - 2;
    // Filled from right to left. buffPos always points at the next free slot, so the result is the
    // tail after buffPos.
    char[] buffer = new char[bufferLength];
    int i = template.length() - 1; // указатель в template
    int j = editTextStr.length() - 1; // указатель в editText
    int buffPos = buffer.length - 1;
    // Example with a '.' separator and template "0.00": the input "18.405" puts '5' and '0' in the
    // two slots, then '.', then the remaining "18.4" without its dot, giving "184.05".
    while (true) {
      if (i < 0 && j < 0) {
        break;
      }
      char cTmpl = 0, cEditText = 0;
      if (i >= 0) {
        cTmpl = template.charAt(i);
        if (cTmpl == ZERO) {
          // When the input runs out before the template's digit slots, the slot is padded with
          // ZERO.
          if (j < 0) { // добавляем нулей сколько нужно
            cEditText = ZERO;
          } else {
            cEditText = editTextStr.charAt(j--);
          }
          if (!Character.isDigit(cEditText)) { // буквы и прочее исключаем
            // A non-digit input char is dropped: j has already moved but i has not, so the same
            // slot takes the next char.
            continue;
          }
          buffer[buffPos--] = cEditText;
          // из шаблона можно убирать, только если [букву или справа от разделителя]
          i--;
        } else if (cTmpl == DECIMAL_SEPARATOR) {
          buffer[buffPos--] = cTmpl;
          // Setting i to -1 ends the template walk, so every remaining input digit goes into the
          // integer part.
          i = -1; // все разделители запихнули, поехали дальше
        } else {
          // пропускаем первуюю часть шаблона пока не доберемся до цифр
          i--;
        }
      } else { // шаблон пройден, оставшиеся цифры ввода - целая часть
        cEditText = editTextStr.charAt(j--);
        if (!Character.isDigit(cEditText)) { // буквы и прочее исключаем
          continue;
        }
        buffer[buffPos--] = cEditText;
      }
    }

    try {
      return NumberFormat.getInstance().parse(new String(buffer, buffPos + 1, bufferLength - buffPos - 1)).doubleValue();
    } catch (ParseException e) {
      // A ParseException is rethrown unchecked, so the exception reaches onTextChanged's caller.
      throw new RuntimeException(e);
    }
  }
}
