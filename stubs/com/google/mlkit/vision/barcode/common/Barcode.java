package com.google.mlkit.vision.barcode.common;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for ML Kit's Barcode (barcode-scanning-common): one decoded code with its typed
 * content. The content is parsed by ZXing's client.result parsers (contact MECARD/vCard, e-mail,
 * phone, SMS, Wi-Fi, geo, calendar VEVENT, ISBN, product, URL, text). Missing text fields read
 * as empty strings.
 */
public class Barcode {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    private final String rawValue;
    private final String displayValue;
    private int valueType = TYPE_TEXT;
    private ContactInfo contactInfo;
    private Email email;
    private Phone phone;
    private Sms sms;
    private WiFi wifi;
    private GeoPoint geoPoint;
    private CalendarEvent calendarEvent;

    /**
     * Unlike ML Kit's getFormat(), getBoundingBox() and getCornerPoints(), this stub keeps no
     * format, bounding box or corner points.
     */
    public Barcode(Result result) {
        rawValue = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        displayValue = parsed.getDisplayResult();
        switch (parsed.getType()) {
            case ADDRESSBOOK: valueType = TYPE_CONTACT_INFO; contactInfo = new ContactInfo((AddressBookParsedResult) parsed); break;
            case EMAIL_ADDRESS: valueType = TYPE_EMAIL; email = new Email((EmailAddressParsedResult) parsed); break;
            case ISBN: valueType = TYPE_ISBN; break;
            case PRODUCT: valueType = TYPE_PRODUCT; break;
            case TEL: valueType = TYPE_PHONE; phone = new Phone(((TelParsedResult) parsed).getNumber(), Phone.TYPE_UNKNOWN); break;
            case SMS: valueType = TYPE_SMS; sms = new Sms((SMSParsedResult) parsed); break;
            // Unlike ML Kit, no UrlBookmark is built and Barcode has no getUrl() here, so the link
            // can only be read from getRawValue().
            case URI: valueType = TYPE_URL; break;
            case WIFI: valueType = TYPE_WIFI; wifi = new WiFi((WifiParsedResult) parsed); break;
            case GEO: valueType = TYPE_GEO; geoPoint = new GeoPoint((GeoParsedResult) parsed); break;
            case CALENDAR: valueType = TYPE_CALENDAR_EVENT; calendarEvent = new CalendarEvent((CalendarParsedResult) parsed); break;
            default:
        }
    }

    public String getRawValue() { return rawValue; }
    public String getDisplayValue() { return displayValue; }
    public int getValueType() { return valueType; }
    public ContactInfo getContactInfo() { return contactInfo; }
    public Email getEmail() { return email; }
    public Phone getPhone() { return phone; }
    public Sms getSms() { return sms; }
    public WiFi getWifi() { return wifi; }
    public GeoPoint getGeoPoint() { return geoPoint; }
    public CalendarEvent getCalendarEvent() { return calendarEvent; }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? "" : text(values[0]);
    }

    public static class ContactInfo {
        private final PersonName name;
        private final String organization;
        private final String title;
        private final List<Phone> phones = new ArrayList<>();
        private final List<Email> emails = new ArrayList<>();
        private final List<String> urls = new ArrayList<>();
        private final List<Address> addresses = new ArrayList<>();

        ContactInfo(AddressBookParsedResult card) {
            name = new PersonName(first(card.getNames()));
            organization = text(card.getOrg());
            title = text(card.getTitle());
            String[] numbers = card.getPhoneNumbers();
            String[] types = card.getPhoneTypes();
            for (int i = 0; numbers != null && i < numbers.length; i++) {
                phones.add(new Phone(numbers[i], Phone.typeOf(types != null && i < types.length ? types[i] : null)));
            }
            if (card.getEmails() != null) {
                for (String address : card.getEmails()) emails.add(new Email(address, "", ""));
            }
            if (card.getURLs() != null) Collections.addAll(urls, card.getURLs());
            if (card.getAddresses() != null) {
                for (String address : card.getAddresses()) {
                    List<String> lines = new ArrayList<>();
                    for (String line : text(address).split("\n")) if (!line.isBlank()) lines.add(line.trim());
                    if (!lines.isEmpty()) addresses.add(new Address(lines.toArray(new String[0])));
                }
            }
        }

        public PersonName getName() { return name; }
        public String getOrganization() { return organization; }
        public String getTitle() { return title; }
        public List<Phone> getPhones() { return phones; }
        public List<Email> getEmails() { return emails; }
        public List<String> getUrls() { return urls; }
        public List<Address> getAddresses() { return addresses; }
    }

    /** A name split into first and last; ZXing gives it formatted, e.g. "John Doe". */
    public static class PersonName {
        private final String first;
        private final String last;

        PersonName(String formatted) {
            // Splits at the last space, so "Mary Ann Smith" gives first "Mary Ann" and last
            // "Smith". ML Kit's PersonName also has middle, prefix, suffix and formatted-name
            // parts.
            int space = formatted.lastIndexOf(' ');
            first = space < 0 ? formatted : formatted.substring(0, space).trim();
            last = space < 0 ? "" : formatted.substring(space + 1);
        }

        public String getFirst() { return first; }
        public String getLast() { return last; }
    }

    public static class Address {
        private final String[] addressLines;

        Address(String[] addressLines) {
            this.addressLines = addressLines;
        }

        public String[] getAddressLines() { return addressLines; }
    }

    public static class Email {
        private final String address;
        private final String subject;
        private final String body;

        Email(EmailAddressParsedResult mail) {
            this(first(mail.getTos()), mail.getSubject(), mail.getBody());
        }

        Email(String address, String subject, String body) {
            this.address = text(address);
            this.subject = text(subject);
            this.body = text(body);
        }

        public String getAddress() { return address; }
        public String getSubject() { return subject; }
        public String getBody() { return body; }
    }

    public static class Phone {
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_FAX = 3;

        private final String number;
        private final int type;

        Phone(String number, int type) {
            this.number = text(number);
            this.type = type;
        }

        // vCard TEL types such as "CELL", "WORK;VOICE", "HOME FAX"; the crop screen tells only fax apart.
        static int typeOf(String zxingType) {
            // Work, home and mobile numbers come out as TYPE_UNKNOWN here, where ML Kit reports
            // them as TYPE_WORK, TYPE_HOME and TYPE_MOBILE.
            return zxingType != null && zxingType.toUpperCase(Locale.ROOT).contains("FAX") ? TYPE_FAX : TYPE_UNKNOWN;
        }

        public String getNumber() { return number; }
        public int getType() { return type; }
    }

    public static class Sms {
        private final String phoneNumber;
        private final String message;

        Sms(SMSParsedResult sms) {
            phoneNumber = first(sms.getNumbers());
            message = text(sms.getBody());
        }

        public String getPhoneNumber() { return phoneNumber; }
        public String getMessage() { return message; }
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private final String ssid;
        private final String password;
        private final int encryptionType;

        WiFi(WifiParsedResult wifi) {
            ssid = text(wifi.getSsid());
            password = text(wifi.getPassword());
            // ZXing gives the T: field as written: "WPA", "WEP", "nopass" or empty; WPA2/WPA3 count as WPA.
            String encryption = text(wifi.getNetworkEncryption()).toUpperCase(Locale.ROOT);
            encryptionType = encryption.equals("WEP") ? TYPE_WEP : encryption.isEmpty() || encryption.equals("NOPASS") ? TYPE_OPEN : TYPE_WPA;
        }

        public String getSsid() { return ssid; }
        public String getPassword() { return password; }
        public int getEncryptionType() { return encryptionType; }
    }

    public static class GeoPoint {
        private final double lat;
        private final double lng;

        GeoPoint(GeoParsedResult geo) {
            lat = geo.getLatitude();
            lng = geo.getLongitude();
        }

        public double getLat() { return lat; }
        public double getLng() { return lng; }
    }

    public static class CalendarEvent {
        private final String summary;
        private final String description;
        private final String location;
        private final String organizer;
        private final CalendarDateTime start;
        private final CalendarDateTime end;

        CalendarEvent(CalendarParsedResult event) {
            summary = text(event.getSummary());
            description = text(event.getDescription());
            location = text(event.getLocation());
            organizer = text(event.getOrganizer());
            start = event.getStart() == null ? null : new CalendarDateTime(event.getStart());
            end = event.getEnd() == null ? null : new CalendarDateTime(event.getEnd());
        }

        public String getSummary() { return summary; }
        public String getDescription() { return description; }
        public String getLocation() { return location; }
        public String getOrganizer() { return organizer; }
        public CalendarDateTime getStart() { return start; }
        public CalendarDateTime getEnd() { return end; }
    }

    /** A date and time in the device's time zone; the month counts from 1. */
    public static class CalendarDateTime {
        private final int year;
        private final int month;
        private final int day;
        private final int hours;
        private final int minutes;

        CalendarDateTime(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minutes = calendar.get(Calendar.MINUTE);
        }

        public int getYear() { return year; }
        public int getMonth() { return month; }
        public int getDay() { return day; }
        public int getHours() { return hours; }
        public int getMinutes() { return minutes; }
    }
}
