package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in internals for ML Kit's on-device translator (translate, not served): the translation
 * is handed on to Debian's Apertium. A pair Apertium lacks goes through the languages between
 * (en to pt is en-es, then es-pt); a pair it cannot reach fails as a failed model download does.
 */
public final class ApertiumTranslator implements Translator {

    /** Language to the languages Apertium translates it into directly, each with its mode name. */
    private static Map<String, Map<String, String>> pairs;

    private final String source;
    private final String target;

    ApertiumTranslator(String source, String target) {
        this.source = source;
        this.target = target;
    }

    /** The languages Apertium can translate from or into: the "downloaded" models. */
    public static Set<String> languages() throws IOException, InterruptedException {
        Set<String> languages = new LinkedHashSet<>();
        for (Map.Entry<String, Map<String, String>> pair : pairs().entrySet()) {
            languages.add(pair.getKey());
            languages.addAll(pair.getValue().keySet());
        }
        return languages;
    }

    @Override
    public Task<Void> downloadModelIfNeeded() {
        return MLTaskExecutor.scheduleCallable(() -> {
            route();
            return null;
        });
    }

    @Override
    public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
        // The conditions are ignored and nothing is fetched; only the route is checked, whereas ML
        // Kit waits for the conditions before it downloads.
        return downloadModelIfNeeded();
    }

    @Override
    public Task<String> translate(String text) {
        return MLTaskExecutor.scheduleCallable(() -> {
            String result = text;
            for (String mode : route()) {
                // -u: no marks on unknown words.
                String translated = MLTaskExecutor.exec(result, "apertium", "-u", mode);
                // A stage that fails inside Apertium's own pipeline still exits 0, with no output.
                if (translated.isBlank() && !result.isBlank()) {
                    throw new IOException("apertium " + mode + " gave no output");
                }
                result = translated;
            }
            return result;
        });
    }

    // The mode names from source to target, by the fewest steps.
    private List<String> route() throws IOException, InterruptedException {
        Map<String, String> cameFrom = new HashMap<>();
        Deque<String> queue = new ArrayDeque<>(List.of(source));
        cameFrom.put(source, null);
        while (!queue.isEmpty() && !cameFrom.containsKey(target)) {
            String language = queue.poll();
            for (String next : pairs().getOrDefault(language, Map.of()).keySet()) {
                if (!cameFrom.containsKey(next)) {
                    cameFrom.put(next, language);
                    queue.add(next);
                }
            }
        }
        if (!cameFrom.containsKey(target)) {
            // ML Kit translates between any two of its languages, but here a pair with no chain of
            // Apertium modes fails the task with this message.
            throw new IOException("Failed to download the translation model: no Apertium pair reaches "
                    + source + " -> " + target);
        }
        List<String> modes = new ArrayList<>();
        for (String to = target; cameFrom.get(to) != null; to = cameFrom.get(to)) {
            modes.add(pairs().get(cameFrom.get(to)).get(to));
        }
        Collections.reverse(modes);
        return modes;
    }

    // Read once from `apertium -l`: plain pairs such as eng-spa or es-pt; variants (es-pt_BR) and
    // other modes (eco-es-fr) are left out.
    private static synchronized Map<String, Map<String, String>> pairs() throws IOException, InterruptedException {
        if (pairs == null) {
            Map<String, Map<String, String>> found = new HashMap<>();
            for (String mode : MLTaskExecutor.exec(null, "apertium", "-l").split("\\s+")) {
                String[] ends = mode.split("-");
                if (ends.length != 2 || !mode.matches("[a-z]{2,3}-[a-z]{2,3}")) continue;
                found.computeIfAbsent(twoLetter(ends[0]), k -> new HashMap<>()).put(twoLetter(ends[1]), mode);
            }
            pairs = found;
        }
        return pairs;
    }

    // Apertium names languages by ISO 639-3 (eng) or 639-1 (es); ML Kit by 639-1.
    private static String twoLetter(String code) {
        if (code.length() == 2) return code;
        for (String language : Locale.getISOLanguages()) {
            if (new Locale(language).getISO3Language().equals(code)) return language;
        }
        return code;
    }
}
