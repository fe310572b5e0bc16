/*
 * Holds the license state for one descriptor's item: a set of candidate steps fixed at
 * construction and one current step that callers switch with updateCurrent. The source and license
 * it reports come from whichever step is current, so both are null until a step is set. Switching
 * can apply the new step's own source, logs and reports a StateException through the owner, and
 * then closes the replaced step by committing it or applying null. findStep looks up a candidate
 * by type, and log texts come from a string table built once and decoded lazily.
 */
package com.r.R.w.license;

import com.account.api.license.LicenseSource;
import com.account.core.model.Descriptor;
import com.account.core.model.Item;
import com.account.core.model.SourceAwareStep;
import com.account.core.model.Step;
import com.plugin.common.data.LicenseRecord;
import com.r.R.w.formatting.LicenseUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StateManager {
	/**
	 * Source of the item, timestamp and permission checks; never replaced after construction.
	 */
	@NotNull
	private final Descriptor descriptor;

	/**
	 * Candidate steps after filtering; findStep searches them in this collection's order.
	 */
	@NotNull
	private final Collection<Step<?>> steps;

	/**
	 * Volatile so a step set by one thread is seen by readers on others; null means no step is
	 * active.
	 */
	@Nullable
	private volatile Step<?> current;

	/**
	 * Supplies the error reporter used when applying a source fails.
	 */
	final ControlFlags owner;

	/**
	 * Default candidates in a fixed order (marker, flag, toggle, reset), which is also the order
	 * findStep checks them in.
	 */
	StateManager(@NotNull ControlFlags owner, @NotNull Descriptor descriptor) {
		this(owner, descriptor, List.of(new MarkerStep(descriptor, owner),
				new FlagStep(owner, descriptor), new ToggleStep(descriptor, owner), new ResetStep(descriptor)));
	}

	/**
	 * Takes a raw collection so subclasses can pass their own steps; these filters then drop the
	 * ones the item does not permit.
	 */
	protected StateManager(@NotNull ControlFlags owner, @NotNull Descriptor descriptor,
			@NotNull Collection collection) {
		this.owner = owner;
		this.descriptor = descriptor;
		// isMarkerStep is true for anything that is not a MarkerStep, so this keeps all steps
		// except MarkerStep instances.
		if (!descriptor.getItem().isMarkerAllowed()) {
			collection = collection.stream().filter((Predicate<Step>) StateManager::isMarkerStep).toList();
		}
		// Likewise removes FlagStep instances when the item does not allow flags.
		if (!descriptor.getItem().isFlagAllowed()) {
			collection = collection.stream().filter((Predicate<Step>) StateManager::isFlagStep).toList();
		}
		// Checked last, so for a default product every step is dropped regardless of the two
		// filters above.
		if (LicenseUtil.isDefaultProduct(descriptor.getItem())) {
			collection = Collections.emptyList();
		}
		// Stored as given when no filter ran; filtered results come from toList and cannot be
		// modified.
		this.steps = collection;
	}

	@NotNull
	public Item getMeta() {
		return this.descriptor.getItem();
	}

	@NotNull
	public String getName() {
		return getMeta().getName();
	}

	@NotNull
	public String getPath() {
		return getMeta().getPath();
	}

	@NotNull
	public Date getTimestamp() {
		return getDescriptor().getTimestamp();
	}

	@NotNull
	public Descriptor getDescriptor() {
		return this.descriptor;
	}

	@Nullable
	public LicenseSource getSource() {
		// Reads the volatile field once into a local, so a concurrent updateCurrent cannot turn it
		// null between the check and the call.
		Step<?> step = getCurrent();
		if (step == null) {
			return null;
		}
		return step.getSource();
	}

	@Nullable
	public LicenseRecord getLicense() {
		Step<?> step = getCurrent();
		return step == null ? null : step.getLicense();
	}

	@Nullable
	public Step<?> getCurrent() {
		return this.current;
	}

	/**
	 * Sets the new step first, so code run during applySource already sees it as current, then
	 * closes the previous step if it differs.
	 */
	public void updateCurrent(@Nullable Step<?> step, boolean apply) {
		long key = 36896138454425L;
		Step<?> old = this.current;
		this.current = step;
		// Only source-aware steps get their own source applied, and only when the caller asks; a
		// null step fails instanceof and skips this.
		if (apply && step instanceof SourceAwareStep) {
			LicenseSource source = step.getSource();
			try {
				((SourceAwareStep) step).applySource(source);
			} catch (StateException e) {
				// Builds the log text from a fixed string table entry, using the exception message
				// when it has one and another table entry when it does not.
				String message = (e.getMessage() == null)
						? decodeString(-1925549370 + -(char) -23060, 1925549370 + (char) -16614, (int) key)
						: e.getMessage();
				ControlFlags.LOG.error(
						decodeString(-1925549370 + -(char) -23061, 1925549370 + (char) -15337, (int) key) + message,
						e);
				// The failure is reported and swallowed, so the switch still completes and the old
				// step is still closed below.
				this.owner.getErrorReporter().report(getMeta(), e);
			}
		}
		// Same step, or null replaced by null: nothing to close, though the source may already
		// have been re-applied above.
		if (old == step) {
			return;
		}
		// CommitStep is tested first, so it wins if the old step also matches a later type; any
		// other old step gets no closing call.
		if (old instanceof CommitStep)
			((CommitStep) old).commit();
		else if (old instanceof ToggleStep)
			((ToggleStep) old).apply(null);
		else if (old instanceof FlagStep)
			((FlagStep) old).apply(null);
		else if (old instanceof ResetStep)
			((ResetStep) old).apply(null);
	}

	@NotNull
	public Collection<Step<?>> getSteps() {
		return this.steps;
	}

	/**
	 * Returns the first candidate whose class is the given type or a subtype, or null if none.
	 * With the default order, findStep(FlagStep.class) returns the second element, and
	 * findStep(Step.class) returns the first.
	 */
	public <T extends Step<?>> T findStep(Class<T> clazz) {
		Iterator<Step<?>> iterator = getSteps().iterator();
		while (iterator.hasNext()) {
			Step<?> step = iterator.next();
			if (clazz.isAssignableFrom(step.getClass()))
				return clazz.cast(step);
		}
		return null;
	}

	/**
	 * True for steps to keep, that is, every step that is not a FlagStep.
	 */
	private static boolean isFlagStep(Step<?> step) {
		return (!(step instanceof FlagStep));
	}

	/**
	 * True for every step that is not a MarkerStep.
	 */
	private static boolean isMarkerStep(Step<?> step) {
		return (!(step instanceof MarkerStep));
	}

	// First stage of the string table: length-prefixed chunks, each XOR-ed with a rotating mask.
	static {
		// Fixed at 15 slots; the chunks read across both segments must not exceed that.
		String[] strings = new String[15];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// Length of the first chunk; each later length is read from the character that follows a
		// chunk.
		int chunkLength = 3;
		int position = -1;
		int key = 34;
		boolean lastPart = false;
		while (true) {
			// Steps past the length character before reading. Trace: position -1 becomes 0 and
			// chars 0 to 2 are read; position becomes 3, the char there gives the next length, and
			// the next read starts at 4.
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mix;
				// Picks one of seven mix values by position in the chunk, so characters 0 and 7
				// share a mix.
				switch (pos % 7) {
				case 0:
					mix = 9;
					break;
				case 1:
					mix = 45;
					break;
				case 2:
					mix = 41;
					break;
				case 3:
					mix = 29;
					break;
				case 4:
					mix = 81;
					break;
				case 5:
					mix = 88;
					break;
				default:
					mix = 17;
					break;
				}
				// Each character is XORed with the segment key combined with the position's mix
				// value.
				chars[pos] = (char) (chars[pos] ^ (key ^ mix));
				pos++;
			} while (pos < chars.length);
			// Strings are added in reading order, so an entry's index is its chunk's position
			// across both segments.
			strings[count++] = new String(chars).intern();
			// If characters remain, the char at the new position is the next chunk length and the
			// loop continues.
			if ((position += chunkLength) < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			// Second segment done: stop.
			if (lastPart) {
				break;
			}
			// Switches to the second segment with its own first chunk length and key; lastPart
			// makes its end terminate the loop.
			data = "";
			dataLength = data.length();
			chunkLength = 10;
			position = -1;
			key = 110;
			lastPart = true;
		}
		// decodedStrings starts all null; a null slot marks an entry not yet decoded.
		encodedStrings = strings;
		decodedStrings = new String[15];
	}

	/**
	 * Partly processed table entries, indexed by the selector arithmetic in decodeString.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache of fully decoded entries, filled on first request.
	 */
	private static final String[] decodedStrings;

	// Second stage: decodes one table entry on first use and caches it.
	private static String decodeString(int selector, int mask, int seed) {
		// The result must land in 0 to 14 to fit the 15-entry tables; callers choose selector and
		// seed so it does.
		int index = (selector ^ seed ^ 0x2943) & 0xffff;
		if (decodedStrings[index] == null) {
			// Works on a copy, so the stored entry stays unchanged.
			char[] chars = encodedStrings[index].toCharArray();
			int offset;
			// Only the low byte of the first character selects the offset; 255 falls to the
			// default.
			switch (chars[0] & 0xff) {
			case 0: offset = 248; break;
			case 1: offset = 139; break;
			case 2: offset = 254; break;
			case 3: offset = 237; break;
			case 4: offset = 6; break;
			case 5: offset = 22; break;
			case 6: offset = 205; break;
			case 7: offset = 189; break;
			case 8: offset = 164; break;
			case 9: offset = 32; break;
			case 10: offset = 128; break;
			case 11: offset = 213; break;
			case 12: offset = 87; break;
			case 13: offset = 200; break;
			case 14: offset = 178; break;
			case 15: offset = 221; break;
			case 16: offset = 3; break;
			case 17: offset = 112; break;
			case 18: offset = 65; break;
			case 19: offset = 101; break;
			case 20: offset = 28; break;
			case 21: offset = 155; break;
			case 22: offset = 90; break;
			case 23: offset = 91; break;
			case 24: offset = 202; break;
			case 25: offset = 34; break;
			case 26: offset = 5; break;
			case 27: offset = 71; break;
			case 28: offset = 31; break;
			case 29: offset = 154; break;
			case 30: offset = 231; break;
			case 31: offset = 36; break;
			case 32: offset = 42; break;
			case 33: offset = 203; break;
			case 34: offset = 110; break;
			case 35: offset = 224; break;
			case 36: offset = 17; break;
			case 37: offset = 108; break;
			case 38: offset = 98; break;
			case 39: offset = 175; break;
			case 40: offset = 20; break;
			case 41: offset = 64; break;
			case 42: offset = 77; break;
			case 43: offset = 69; break;
			case 44: offset = 191; break;
			case 45: offset = 50; break;
			case 46: offset = 209; break;
			case 47: offset = 113; break;
			case 48: offset = 230; break;
			case 49: offset = 85; break;
			case 50: offset = 142; break;
			case 51: offset = 199; break;
			case 52: offset = 156; break;
			case 53: offset = 122; break;
			case 54: offset = 149; break;
			case 55: offset = 68; break;
			case 56: offset = 100; break;
			case 57: offset = 157; break;
			case 58: offset = 241; break;
			case 59: offset = 38; break;
			case 60: offset = 62; break;
			case 61: offset = 220; break;
			case 62: offset = 193; break;
			case 63: offset = 24; break;
			case 64: offset = 186; break;
			case 65: offset = 72; break;
			case 66: offset = 27; break;
			case 67: offset = 219; break;
			case 68: offset = 210; break;
			case 69: offset = 73; break;
			case 70: offset = 104; break;
			case 71: offset = 180; break;
			case 72: offset = 86; break;
			case 73: offset = 105; break;
			case 74: offset = 16; break;
			case 75: offset = 56; break;
			case 76: offset = 29; break;
			case 77: offset = 124; break;
			case 78: offset = 67; break;
			case 79: offset = 250; break;
			case 80: offset = 135; break;
			case 81: offset = 144; break;
			case 82: offset = 13; break;
			case 83: offset = 83; break;
			case 84: offset = 208; break;
			case 85: offset = 136; break;
			case 86: offset = 80; break;
			case 87: offset = 97; break;
			case 88: offset = 158; break;
			case 89: offset = 117; break;
			case 90: offset = 63; break;
			case 91: offset = 18; break;
			case 92: offset = 58; break;
			case 93: offset = 245; break;
			case 94: offset = 143; break;
			case 95: offset = 84; break;
			case 96: offset = 93; break;
			case 97: offset = 153; break;
			case 98: offset = 52; break;
			case 99: offset = 171; break;
			case 100: offset = 174; break;
			case 101: offset = 167; break;
			case 102: offset = 226; break;
			case 103: offset = 78; break;
			case 104: offset = 204; break;
			case 105: offset = 246; break;
			case 106: offset = 147; break;
			case 107: offset = 1; break;
			case 108: offset = 165; break;
			case 109: offset = 60; break;
			case 110: offset = 168; break;
			case 111: offset = 43; break;
			case 112: offset = 179; break;
			case 113: offset = 11; break;
			case 114: offset = 145; break;
			case 115: offset = 47; break;
			case 116: offset = 51; break;
			case 117: offset = 195; break;
			case 118: offset = 66; break;
			case 119: offset = 48; break;
			case 120: offset = 133; break;
			case 121: offset = 19; break;
			case 122: offset = 198; break;
			case 123: offset = 49; break;
			case 124: offset = 251; break;
			case 125: offset = 127; break;
			case 126: offset = 235; break;
			case 127: offset = 131; break;
			case 128: offset = 255; break;
			case 129: offset = 46; break;
			case 130: offset = 212; break;
			case 131: offset = 119; break;
			case 132: offset = 244; break;
			case 133: offset = 14; break;
			case 134: offset = 95; break;
			case 135: offset = 116; break;
			case 136: offset = 166; break;
			case 137: offset = 70; break;
			case 138: offset = 225; break;
			case 139: offset = 211; break;
			case 140: offset = 94; break;
			case 141: offset = 232; break;
			case 142: offset = 148; break;
			case 143: offset = 39; break;
			case 144: offset = 216; break;
			case 145: offset = 177; break;
			case 146: offset = 252; break;
			case 147: offset = 233; break;
			case 148: offset = 111; break;
			case 149: offset = 151; break;
			case 150: offset = 33; break;
			case 151: offset = 201; break;
			case 152: offset = 121; break;
			case 153: offset = 0; break;
			case 154: offset = 57; break;
			case 155: offset = 82; break;
			case 156: offset = 134; break;
			case 157: offset = 214; break;
			case 158: offset = 40; break;
			case 159: offset = 106; break;
			case 160: offset = 223; break;
			case 161: offset = 8; break;
			case 162: offset = 253; break;
			case 163: offset = 89; break;
			case 164: offset = 188; break;
			case 165: offset = 141; break;
			case 166: offset = 44; break;
			case 167: offset = 234; break;
			case 168: offset = 123; break;
			case 169: offset = 9; break;
			case 170: offset = 7; break;
			case 171: offset = 172; break;
			case 172: offset = 146; break;
			case 173: offset = 240; break;
			case 174: offset = 21; break;
			case 175: offset = 182; break;
			case 176: offset = 53; break;
			case 177: offset = 81; break;
			case 178: offset = 184; break;
			case 179: offset = 129; break;
			case 180: offset = 30; break;
			case 181: offset = 187; break;
			case 182: offset = 59; break;
			case 183: offset = 207; break;
			case 184: offset = 247; break;
			case 185: offset = 236; break;
			case 186: offset = 41; break;
			case 187: offset = 37; break;
			case 188: offset = 206; break;
			case 189: offset = 114; break;
			case 190: offset = 35; break;
			case 191: offset = 25; break;
			case 192: offset = 74; break;
			case 193: offset = 185; break;
			case 194: offset = 243; break;
			case 195: offset = 88; break;
			case 196: offset = 181; break;
			case 197: offset = 61; break;
			case 198: offset = 215; break;
			case 199: offset = 228; break;
			case 200: offset = 242; break;
			case 201: offset = 138; break;
			case 202: offset = 103; break;
			case 203: offset = 161; break;
			case 204: offset = 196; break;
			case 205: offset = 159; break;
			case 206: offset = 2; break;
			case 207: offset = 99; break;
			case 208: offset = 126; break;
			case 209: offset = 140; break;
			case 210: offset = 96; break;
			case 211: offset = 132; break;
			case 212: offset = 26; break;
			case 213: offset = 239; break;
			case 214: offset = 192; break;
			case 215: offset = 55; break;
			case 216: offset = 118; break;
			case 217: offset = 75; break;
			case 218: offset = 107; break;
			case 219: offset = 170; break;
			case 220: offset = 54; break;
			case 221: offset = 249; break;
			case 222: offset = 76; break;
			case 223: offset = 152; break;
			case 224: offset = 222; break;
			case 225: offset = 102; break;
			case 226: offset = 183; break;
			case 227: offset = 176; break;
			case 228: offset = 45; break;
			case 229: offset = 238; break;
			case 230: offset = 12; break;
			case 231: offset = 137; break;
			case 232: offset = 4; break;
			case 233: offset = 10; break;
			case 234: offset = 162; break;
			case 235: offset = 160; break;
			case 236: offset = 229; break;
			case 237: offset = 120; break;
			case 238: offset = 163; break;
			case 239: offset = 218; break;
			case 240: offset = 23; break;
			case 241: offset = 173; break;
			case 242: offset = 150; break;
			case 243: offset = 125; break;
			case 244: offset = 197; break;
			case 245: offset = 115; break;
			case 246: offset = 130; break;
			case 247: offset = 169; break;
			case 248: offset = 109; break;
			case 249: offset = 227; break;
			case 250: offset = 217; break;
			case 251: offset = 190; break;
			case 252: offset = 15; break;
			case 253: offset = 194; break;
			case 254: offset = 92; break;
			default: offset = 79; break;
			}
			// Both starting keys come from mask XOR seed minus the offset, wrapped into 0 to 255.
			int mixed = mask ^ seed;
			// Example: a low byte of 10 with offset 248 gives 10 minus 248, which is -238, then 18
			// after adding 256.
			int evenKey = (mixed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			// Second byte of the mixed value, used for odd positions.
			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// Even and odd positions use separate key chains; the first character is decoded too,
			// not only used to choose the offset.
			for (int k = 0; k < chars.length; k++) {
				if (k % 2 == 0) {
					chars[k] = (char) (chars[k] ^ evenKey);
					// Next key is the old one rotated right by 3 within 8 bits, XORed with the
					// just decoded character, so each step depends on earlier output. Example: key
					// 1 gives 0 from the shift and 32 from the left shift, so it rotates to 32.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[k]) & 0xff;
				} else {
					chars[k] = (char) (chars[k] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[k]) & 0xff;
				}
			}
			// Later calls with the same index return this cached string without decoding again.
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}
}
