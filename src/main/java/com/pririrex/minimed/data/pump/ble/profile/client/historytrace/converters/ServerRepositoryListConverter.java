/*
 * Decodes a server repository list notification into a ServerRepositoryList. unpack skips a fixed
 * header, reads a repository count and a list length, then hands off to unpackEntries. That method
 * checks that the remaining bytes hold exactly that many fixed-size entries plus a footer, then
 * decodes each entry in turn. The repository id inside every entry is decoded by the
 * RepositoryIdConverter given at construction, so this converter cannot work without it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryId;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryListEntry;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.ServerRepositoryList;

import java.util.Collection;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ble.format.BleLogFormat;

import payload.BlePayload;

public class ServerRepositoryListConverter extends AbstractConverter<ServerRepositoryList> {
    private static final Logger LOGGER = LoggerFactory.getLogger("ServerRepositoryListConverter");

    /**
     * Bytes before the count field; unpack starts reading here and never looks at the header
     * contents.
     */
    private static final int TRANSFER_BLOCK_HEADER_SIZE = 18;
    private static final int TRANSFER_BLOCK_FOOTER_SIZE = 4;

    /**
     * Bytes per repository entry, used only in the length check; each entry starts with a 6-byte
     * repository id followed by the sequence number and session id fields.
     */
    private static final int LIST_ENTRY_SIZE_BYTES = 11;


    private final RepositoryIdConverter repositoryIdConverter;

    ServerRepositoryListConverter(RepositoryIdConverter repositoryIdConverter) {
        this.repositoryIdConverter = repositoryIdConverter;
    }

    @Override
    public Class<? extends ServerRepositoryList> getType() {
        return ServerRepositoryList.class;
    }

    @Override
    public ServerRepositoryList unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        LOGGER.trace("Unpacking server repository list:\n{}", BleLogFormat.bytesToHexArray(payload.getValue()));
        int unparsedBytesOffset = TRANSFER_BLOCK_HEADER_SIZE;

        int repositoryCount = getIntValue(payload, 20, unparsedBytesOffset);

        // Repository list length
        unparsedBytesOffset += BlePayload.sizeOf(20);
        // This value, not repositoryCount, decides how many entries are parsed and what length the
        // size check expects.
        int repositoryListLength = getIntValue(payload, 17, unparsedBytesOffset);

        // Repository list
        unparsedBytesOffset += BlePayload.sizeOf(17);

        Collection<RepositoryListEntry> repositories = unpackEntries(payload, unparsedBytesOffset,
                repositoryListLength);
        return new ServerRepositoryList(repositoryCount, repositories);
    }

    private Collection<RepositoryListEntry> unpackEntries(BlePayload payload, int offset, int numberOfEntries) throws UnpackingException, ConversionNotSupportedException {
        // The remaining bytes must match exactly, so extra and missing bytes both fail; for
        // example 2 entries need 2*11+4 = 26 bytes after offset, and 0 entries need exactly the 4
        // footer bytes.
        int expectedPayloadSize = (numberOfEntries * LIST_ENTRY_SIZE_BYTES) + TRANSFER_BLOCK_FOOTER_SIZE;
        int payloadSize = payload.getValue().length - offset;
        if (expectedPayloadSize != payloadSize) {
            throw new UnpackingException(String.format("Expected payload length for %d entries of repository list is "
                    + "%d, but got %d instead.", numberOfEntries, expectedPayloadSize, payloadSize));
        }

        Collection<RepositoryListEntry> entries = new LinkedList<>();
        byte[] nextBytes;
        // Entries are read back to back from offset, and the LinkedList keeps them in payload
        // order; the footer after the last entry is never read.
        for (int entryCnt = 0; entryCnt < numberOfEntries; entryCnt++) {
            // A fresh array per entry is wrapped in its own BlePayload so RepositoryIdConverter
            // reads an id that starts at index 0.
            nextBytes = new byte[6];
            System.arraycopy(payload.getValue(), offset, nextBytes, 0, 6);
            offset += 6;
            RepositoryId nextId = repositoryIdConverter.unpack(new BlePayload(nextBytes));

            int recentTransferRelativeSequenceNumber = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);

            // The session id is read as a long, unlike the other fields.
            long recentTransferSessionId = getLongValue(payload, 20, offset);
            offset += BlePayload.sizeOf(20);

            entries.add(new RepositoryListEntry(nextId, recentTransferRelativeSequenceNumber, recentTransferSessionId));
        }

        return entries;
    }
}
