package it.auron.library.mecard;

/**
 * Stand-in for MeCardParser of the it.auron MeCard parser library, which no registry here serves. Parses
 * "MECARD:N:Doe,John;TEL:123;EMAIL:a@b.c;ADR:street;;": fields end at an unescaped ';', a value runs from the first ':'
 * after its key, and "\;", "\:", "\," and "\\" stand for the character itself. N, EMAIL and ADR keep their first
 * value; every TEL is kept. Other fields are skipped.
 */
public class MeCardParser {

    public static MeCard parse(String text) {
        MeCard card = new MeCard();
        String body = text.regionMatches(true, 0, "MECARD:", 0, 7) ? text.substring(7) : text;
        StringBuilder field = new StringBuilder();
        int colon = -1;
        for (int i = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : ';';
            if (c == '\\' && i + 1 < body.length()) {
                field.append(body.charAt(++i));
            } else if (c == ';') {
                if (colon > 0) put(card, field.substring(0, colon).trim().toUpperCase(), field.substring(colon + 1));
                field.setLength(0);
                colon = -1;
            } else {
                if (c == ':' && colon < 0) colon = field.length();
                field.append(c);
            }
        }
        return card;
    }

    private static void put(MeCard card, String key, String value) {
        if (key.equals("N") && card.name == null) {
            card.name = value;
        } else if (key.equals("EMAIL") && card.email == null) {
            card.email = value;
        } else if (key.equals("ADR") && card.address == null) {
            card.address = value;
        } else if (key.equals("TEL")) {
            card.telephones.add(value);
        }
    }
}
