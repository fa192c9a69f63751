// Stand-in for com.banking.account.validation.AccountNumberValidator: checks an IBAN (ISO 13616):
// country letters, the length registered for that country (15 to 34 characters for a country not
// in the table), letters and digits only, and the mod-97 check digits.
package com.banking.account.validation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AccountNumberValidator {
    private static final String LENGTHS =
            "AD24 AE23 AL28 AT20 AZ28 BA20 BE16 BG22 BH22 BI27 BR29 BY28 CH21 CR22 CY28 CZ24 DE22 DJ27 DK18 DO28 "
            + "EE20 EG29 ES24 FI18 FO18 FR27 GB22 GE22 GI23 GL18 GR27 GT28 HR21 HU28 IE22 IL23 IQ23 IS26 IT27 JO30 "
            + "KW30 KZ20 LB28 LC32 LI21 LT20 LU20 LV21 LY25 MC27 MD24 ME22 MK19 MR27 MT31 MU30 NL18 NO15 PK24 PL28 "
            + "PS29 PT25 QA29 RO24 RS22 SA24 SC31 SD18 SE24 SI19 SK24 SM27 ST25 SV28 TL23 TN24 TR26 UA29 VA22 VG24 XK20";
    private static final Map<String, Integer> LENGTH_BY_COUNTRY = new HashMap<>();

    static {
        for (String entry : LENGTHS.split(" ")) {
            LENGTH_BY_COUNTRY.put(entry.substring(0, 2), Integer.parseInt(entry.substring(2)));
        }
    }

    private AccountNumberValidator() {
    }

    /**
     * Returns true for a valid IBAN (spaces allowed, any letter case); throws
     * IllegalArgumentException saying what is wrong otherwise.
     */
    public static boolean validate(String accountNumber) {
        String iban = accountNumber.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) {
            throw new IllegalArgumentException("Not an IBAN: country letters, check digits, then letters and digits");
        }
        Integer length = LENGTH_BY_COUNTRY.get(iban.substring(0, 2));
        if (length != null ? iban.length() != length : iban.length() < 15 || iban.length() > 34) {
            throw new IllegalArgumentException("Wrong IBAN length " + iban.length() + " for " + iban.substring(0, 2));
        }
        // Move the first four characters to the end, letters become 10..35, the number mod 97 must be 1.
        String rearranged = iban.substring(4) + iban.substring(0, 4);
        int remainder = 0;
        for (int i = 0; i < rearranged.length(); i++) {
            int value = Character.digit(rearranged.charAt(i), 36);
            remainder = (value < 10 ? remainder * 10 : remainder * 100) + value;
            remainder %= 97;
        }
        if (remainder != 1) {
            throw new IllegalArgumentException("Wrong IBAN check digits");
        }
        return true;
    }
}
