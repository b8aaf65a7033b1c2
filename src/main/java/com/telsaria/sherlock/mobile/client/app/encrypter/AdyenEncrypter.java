/*
 * Encrypts a card for sending. encrypt builds a JSON object of the card fields plus a UTC
 * generation time, seals it with AES-GCM under a one-off 256-bit key and a random 12-byte nonce,
 * then seals that key with RSA using the key that parsePublicKey reads. Each call draws a new key
 * and nonce; crypto, JSON and encoding failures all come out as EncrypterException.
 */
package com.telsaria.sherlock.mobile.client.app.encrypter;

import android.util.Base64;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Client-side card encryption for the Adyen provider: the card details (JSON) are encrypted with
 * a fresh AES-256 key, and that key with the provider's RSA public key, given as
 * "exponent|modulus" in hex. Result: base64(encrypted key) + "$" + base64(nonce + encrypted card).
 */
public class AdyenEncrypter {

    private static final int NONCE_LENGTH = 12;

    private final String publicKey;
    private final SecureRandom random = new SecureRandom();

    public AdyenEncrypter(String publicKey) {
        this.publicKey = publicKey;
    }

    public String encrypt(CreditCardDto creditCard) throws EncrypterException {
        try {
            JSONObject card = new JSONObject();
            card.put("number", creditCard.number);
            card.put("holderName", creditCard.holderName);
            card.put("cvc", creditCard.securityNumber);
            card.put("expiryMonth", creditCard.expiryMonth);
            card.put("expiryYear", creditCard.expiryYear);
            // Pattern and zone together give a UTC timestamp with milliseconds and a literal Z;
            // Locale.US keeps the digits ASCII.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            card.put("generationtime", format.format(new Date()));

            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey aesKey = keyGenerator.generateKey();
            byte[] nonce = new byte[NONCE_LENGTH];
            random.nextBytes(nonce);

            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            // With a 128-bit tag, doFinal returns the ciphertext with 16 tag bytes appended, so a
            // 100-byte JSON gives 116 bytes and, with the nonce in front, a 128-byte payload.
            aes.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, nonce));
            byte[] encryptedCard = aes.doFinal(card.toString().getBytes("UTF-8"));
            byte[] payload = new byte[NONCE_LENGTH + encryptedCard.length];
            System.arraycopy(nonce, 0, payload, 0, NONCE_LENGTH);
            System.arraycopy(encryptedCard, 0, payload, NONCE_LENGTH, encryptedCard.length);

            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
            // The raw 32-byte AES key is RSA-encrypted; with PKCS#1 padding the result is as long
            // as the modulus in bytes.
            byte[] encryptedKey = rsa.doFinal(aesKey.getEncoded());

            // NO_WRAP keeps the base64 free of line breaks, so the two parts join on a single $.
            return Base64.encodeToString(encryptedKey, Base64.NO_WRAP) + "$" + Base64.encodeToString(payload, Base64.NO_WRAP);
        } catch (GeneralSecurityException | JSONException | java.io.UnsupportedEncodingException e) {
            throw new EncrypterException("Card encryption failed", e);
        }
    }

    private static PublicKey parsePublicKey(String key) throws GeneralSecurityException {
        String[] parts = key.split("\\|");
        if (parts.length != 2) {
            throw new GeneralSecurityException("Public key must be 'exponent|modulus'");
        }
        // RSAPublicKeySpec takes the modulus first, so parts[1] comes first: "3|BB" gives exponent
        // 3 and modulus 187. A string without exactly one | has already failed above.
        RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(parts[1], 16), new BigInteger(parts[0], 16));
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }
}
