package it.auron.library.mecard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MeCard class of the it.auron MeCard parser library, which no registry here serves: the fields of
 * one MECARD that the app reads, null (or no telephones) where the card has none. MeCardParser fills it.
 */
public class MeCard {
    String name;
    String email;
    String address;
    final List<String> telephones = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getTelephones() {
        return telephones;
    }
}
