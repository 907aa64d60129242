/*
 * Stand-in for a MIFARE Classic 1K card and the phone's NFC service that reaches it. It answers the
 * commands that android.nfc.tech.MifareClassic sends through the Tag (authenticate with key A, read
 * and write a block), so the library runs unchanged under Robolectric. It is not part of the library.
 */
package com.garrera.android.nfc.stub;

import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.util.Arrays;

public class MifareClassicCard extends INfcTag.Default {
	private static final byte[] TRAILER = { -1, -1, -1, -1, -1, -1, -1, 0x07, (byte) 0x80, 0x69,
			-1, -1, -1, -1, -1, -1 };

	private final byte[][] blocks = new byte[64][];
	private int authenticatedSector = -1;

	public MifareClassicCard() {
		for (int i = 0; i < blocks.length; i++) {
			blocks[i] = i % 4 == 3 ? TRAILER.clone() : new byte[16];
		}
	}

	/** [发现卡片时NFC服务交给应用的Intent] */
	public Intent discover() {
		Bundle nfcA = new Bundle();
		nfcA.putShort("sak", (short) 0x08);
		nfcA.putByteArray("atqa", new byte[] { 0x04, 0x00 });
		Tag tag = new Tag(new byte[] { 0x12, 0x34, 0x56, 0x78 },
				new int[] { TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC },
				new Bundle[] { nfcA, new Bundle() }, 0, 0, this);
		tag.setConnectedTechnology(TagTechnology.MIFARE_CLASSIC);
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		intent.putExtra(NfcAdapter.EXTRA_TAG, tag);
		return intent;
	}

	@Override
	public boolean isTagUpToDate(long cookie) {
		return true;
	}

	@Override
	public TransceiveResult transceive(int handle, byte[] cmd, boolean raw) {
		int block = cmd[1] & 0xFF;
		int sector = block / 4;
		if (block >= blocks.length) {
			return failure();
		}
		switch (cmd[0] & 0xFF) {
		// Only authentication with key A is accepted, and the trailer's access bits are ignored; a
		// real card also takes key B and enforces those bits.
		case 0x60:
			byte[] key = Arrays.copyOfRange(cmd, 6, 12);
			if (!Arrays.equals(key, Arrays.copyOf(blocks[sector * 4 + 3], 6))) {
				authenticatedSector = -1;
				return failure();
			}
			authenticatedSector = sector;
			return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
		case 0x30:
			if (sector != authenticatedSector) {
				return failure();
			}
			return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
		case 0xA0:
			// Block 0 holds the maker's data and is read-only, as on a real card.
			if (sector != authenticatedSector || block == 0) {
				return failure();
			}
			blocks[block] = Arrays.copyOfRange(cmd, 2, 18);
			return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
		default:
			return failure();
		}
	}

	private static TransceiveResult failure() {
		return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
	}
}
