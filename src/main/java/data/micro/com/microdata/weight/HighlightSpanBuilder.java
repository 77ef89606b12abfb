package data.micro.com.microdata.weight;

import data.micro.com.microdata.util.StringUtils;

/**
 * The phone-number check the bind-phone screen calls under this name.
 */
public class HighlightSpanBuilder {

    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    public static boolean isValidPhone(String phone) {
        return StringUtils.isValidPhone(phone);
    }
}
