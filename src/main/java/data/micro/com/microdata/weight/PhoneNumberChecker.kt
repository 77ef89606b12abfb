package data.micro.com.microdata.weight

/**
 * Checks the form of a phone number typed in: eleven digits.
 */
object PhoneNumberChecker {

    private val PHONE = Regex("\\d{11}")

    fun isPhoneNumber(phone: String?): Boolean {
        return phone != null && PHONE.matches(phone)
    }
}
