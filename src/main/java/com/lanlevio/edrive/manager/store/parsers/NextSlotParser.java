package com.lanlevio.edrive.manager.store.parsers;

import com.lanlevio.edrive.manager.Parser;

/**
 * Reads the next slot as a timestamp in milliseconds.
 */
public class NextSlotParser implements Parser<Long> {

    public static final String NAME = "NextSlotParser";

    @Override
    public Long parse(String response) throws Exception {
        return Long.valueOf(response.trim());
    }
}
