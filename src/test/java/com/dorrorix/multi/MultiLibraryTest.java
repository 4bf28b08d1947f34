/*
 * JUnit checks for small classes of one package. They cover a byte iterator over segmented
 * buffers, an object key that feeds a digest, an entry iterator that parses lazy values when read,
 * an extension registry, a parser for protobuf-style wire bytes, a SAX handler that records an SVG
 * document, a JSON double adapter, a function router and a reflective deferred loader. Each test
 * builds its own inputs. The only shared state is the static counter in Sdk, which the loader test
 * resets before counting.
 */
package com.dorrorix.multi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class MultiLibraryTest {

    @Test
    public void flatByteIteratorWalksAllSegmentsSkippingEmptyOnes() {
        // Empty segments at the start, middle and end check that the iterator moves past each
        // empty one instead of stopping early or yielding a byte from it.
        FlatByteIterator it = new FlatByteIterator(new SegmentedBytes(new byte[0], new byte[] {1, 2}, new byte[0], new byte[] {3}, new byte[0]));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (it.hasNext()) {
            out.write(it.nextByte());
        }
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
        // Once the last segment is used up, nextByte must throw rather than return a default byte.
        assertThrows(NoSuchElementException.class, () -> it.nextByte());
    }

    @Test
    public void objectKeyEqualityAndDiskKey() throws Exception {
        // A non-ASCII character makes the digest check depend on the UTF-8 encoding, since "é"
        // takes two bytes in UTF-8.
        ObjectKey key = new ObjectKey("é");
        assertEquals(key, new ObjectKey("é"));
        assertNotEquals(key, new ObjectKey("e"));
        // Comparing with the bare String shows that equality also needs the same type, not just
        // the same wrapped text.
        assertNotEquals(key, "é");
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        // The key's contribution to the disk-cache digest must be exactly the UTF-8 bytes of its
        // string, with nothing added before or after.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("é".getBytes(StandardCharsets.UTF_8)), digest.digest());
    }

    @Test
    public void entryIteratorWrapsLazyFields() {
        Map<String, Object> map = new LinkedHashMap<>();
        // 0x08 is the tag for field 1 with varint wire type (1 << 3 | 0), and 0x2a is the varint
        // 42, so the lazy value parses to field 1 = 42.
        map.put("lazy", new LazyField(new MessagePrototype(new MessageSchema()), new byte[] {0x08, 0x2a}));
        map.put("plain", "x");
        Iterator<?> it = new EntryIterator<>(map.entrySet().iterator());
        // getValue on a lazy entry hands back the parsed message rather than the LazyField holder.
        Map.Entry<?, Object> lazy = (Map.Entry<?, Object>) it.next();
        ProtoMessage parsed = (ProtoMessage) lazy.getValue();
        assertEquals(42L, parsed.fields.get(1));
        // setValue accepts only messages, so a String is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> lazy.setValue("text"));
        ProtoMessage replacement = new ProtoMessage(new MessageSchema(), new HashMap<>());
        // Like Map.Entry.setValue, it returns the previous value, here the message parsed earlier.
        assertSame(parsed, lazy.setValue(replacement));
        assertSame(replacement, lazy.getValue());
        Map.Entry<?, ?> plain = (Map.Entry<?, ?>) it.next();
        // Entries whose value is not lazy come through without the lazy wrapper.
        assertFalse(plain instanceof LazyFieldEntry);
        assertEquals("x", plain.getValue());
        // remove reaches the underlying map's iterator, so the "plain" entry leaves the map.
        it.remove();
        assertEquals(1, map.size());
    }

    /** An optional field declared in the scope of its own message type. */
    private static FieldDescriptor field(String name, int number, FieldType type, Descriptor in, boolean extension, Descriptor message) {
        return new FieldDescriptor(name, number, type, true, in, extension, message, message);
    }

    @Test
    public void extensionRegistryAddsFindsAndRefuses() {
        Descriptor msg = new Descriptor("p.Msg", new MessageOptions(false));
        ExtensionRegistry registry = new ExtensionRegistry();
        FieldDescriptor ext = field("p.ext", 100, FieldType.INT32, msg, true, null);
        registry.add(new Extension<>(ext, 1, null));
        // Added with 2 instead of 1, this extension is recorded in byNameLite but not found by
        // number, as the next two assertions check.
        registry.add(new Extension<>(field("p.lite", 101, FieldType.INT32, msg, true, null), 2, null));
        assertSame(ext, registry.findExtensionByNumber(msg, 100).descriptor);
        assertNull(registry.findExtensionByNumber(msg, 101));
        assertTrue(registry.byNameLite.containsKey("p.lite"));

        // The true flag in MessageOptions gives the extended type the behaviour checked below: a
        // message-typed extension on it is also registered under its message type's name.
        Descriptor set = new Descriptor("p.Set", new MessageOptions(true));
        Descriptor item = new Descriptor("p.Item", new MessageOptions(false));
        ProtoMessage defaultItem = new ProtoMessage(new MessageSchema(), new HashMap<>());
        registry.add(new Extension<>(field("p.Item.ext", 200, FieldType.MESSAGE, set, true, item), 1, defaultItem));
        assertSame(defaultItem, registry.findExtensionByNumber(set, 200).defaultInstance);
        assertSame(registry.byName.get("p.Item.ext"), registry.byName.get("p.Item"));

        // a message extension without default instance, a regular field, the read-only empty registry
        assertThrows(IllegalStateException.class, () -> registry.add(new Extension<>(field("p.m", 103, FieldType.MESSAGE, msg, true, item), 1, null)));
        assertThrows(IllegalArgumentException.class, () -> registry.add(new Extension<>(field("p.Msg.f", 1, FieldType.INT32, msg, false, null), 1, null)));
        // The shared EMPTY registry must refuse additions, so no caller can change it for everyone
        // else.
        assertThrows(UnsupportedOperationException.class, () -> ExtensionRegistry.EMPTY.add(new Extension<>(ext, 1, null)));
    }

    @Test
    public void protoParserAdapterParsesAndKeepsPartialMessageOnFailure() throws Exception {
        ProtoParserAdapter parser = new ProtoParserAdapter(new MessagePrototype(new MessageSchema(1)));
        // 0x08 opens field 1 as a varint; 0x96 0x01 decodes to 22 + 1 × 128 = 150. 0x12 opens
        // field 2 as length-delimited (2 << 3 | 2), with length 2 and the bytes "hi".
        ProtoMessage message = (ProtoMessage) parser.parseFrom(new ByteArrayInputStream(new byte[] {0x08, (byte) 0x96, 0x01, 0x12, 0x02, 'h', 'i'}), ExtensionRegistry.EMPTY);
        assertEquals(150L, message.fields.get(1));
        assertArrayEquals("hi".getBytes(StandardCharsets.UTF_8), (byte[]) message.fields.get(2));
        // a message without its required field 1: the partial parse returns it, the full one refuses it
        assertEquals(1L, ((ProtoMessage) parser.parsePartialFrom(new ByteArrayInputStream(new byte[] {0x10, 0x01}))).fields.get(2));
        assertThrows(IllegalStateException.class, () -> parser.parseFrom(new ByteArrayInputStream(new byte[] {0x10, 0x01}), ExtensionRegistry.EMPTY));
        // a truncated field (a plain I/O error) and an unknown wire type
        for (byte[] bad : new byte[][] {{0x08, 0x05, 0x12, 0x05, 'h'}, {0x08, 0x05, 0x0f}}) {
            InvalidProtocolException e = assertThrows(InvalidProtocolException.class, () -> parser.parseFrom(new ByteArrayInputStream(bad), ExtensionRegistry.EMPTY));
            // In both failures, the exception carries the message parsed so far, in which field 1
            // is already 5.
            assertEquals(5L, e.unfinishedMessage.fields.get(1));
            // Only the truncated five-byte input has an EOFException as its cause; the bad wire
            // type fails without one.
            assertEquals(bad.length == 5, e.getCause() instanceof EOFException);
        }
    }

    @Test
    public void svgContentHandlerRecordsASaxParse() throws Exception {
        SvgDocumentBuilder builder = new SvgDocumentBuilder();
        SvgContentHandler handler = new SvgContentHandler(builder, null);
        // The processing instruction and the &amp; entity check that instructions are kept and
        // character data is unescaped.
        String svg = "<?xml version=\"1.0\"?><svg width=\"10\"><?note keep me?><g><text>a &amp; b</text></g></svg>";
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(svg)), handler);
        SvgDocument document = builder.document;
        // Elements are listed in document order; attributes and texts are indexed by element
        // position, so 0 is svg and 2 is text.
        assertEquals(Arrays.asList("svg", "g", "text"), document.elements);
        assertEquals("10", document.attributes.get(0).get("width"));
        assertEquals("a & b", document.texts.get(2).toString());
        assertEquals(Arrays.asList("keep me"), document.instructions);
        // A second parse with the same handler leaves only its own element, so the earlier result
        // is replaced, not appended to.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader("<svg/>")), handler);
        assertEquals(Arrays.asList("svg"), builder.document.elements);
    }

    @Test
    public void doubleTypeAdapterReadsAndWritesNumbersAndNull() throws Exception {
        DoubleTypeAdapter adapter = new DoubleTypeAdapter();
        // Values are separated by commas, and the JSON literal null reads as a Java null.
        JsonReader reader = new JsonReader("1.5, null, -2e1");
        assertEquals(1.5, adapter.read(reader));
        assertNull(adapter.read(reader));
        assertEquals(-20.0, adapter.read(reader));
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        // The integer 3 is written in double form as "3.0", and the float 0.25 as "0.25". The
        // writer puts commas between values.
        adapter.write(writer, 3);
        adapter.write(writer, null);
        adapter.write(writer, 0.25f);
        assertEquals("3.0,null,0.25", out.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void functionRouterDispatchesByKind() throws Exception {
        HashMap<EventType, Consumer<Object>> consumers = new HashMap<>();
        EventType click = new EventType();
        Consumer<Object> consumer = o -> { };
        consumers.put(click, consumer);
        // Kind 0 treats its target as a map from event type to consumer and returns the consumer
        // stored for the argument.
        assertSame(consumer, new FunctionRouter(consumers, 0).apply(click));
        Class<?>[] types = {ChannelAdapter.class, SdkBridge.class, VendorAdapter.class, NetworkBridge.class, PlatformAdapter.class,
            ProviderAdapter.class, MediationBridge.class, PartnerAdapter.class, SourceAdapter.class, ExternalSdkAdapter.class,
            SupplierBridge.class, PublisherAdapter.class};
        // Kinds 1 to 12 pair with the adapter classes by position. Each class exposes a public
        // values map, and the router returns the entry for the key it is given.
        for (int kind = 1; kind <= types.length; kind++) {
            Object adapter = types[kind - 1].getConstructor().newInstance();
            ((Map<String, Object>) types[kind - 1].getField("values").get(adapter)).put("id", kind);
            assertEquals(kind, new FunctionRouter(adapter, kind).apply("id"));
        }
        // Kind 2 expects a SdkBridge, so routing a ChannelAdapter under that kind fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new FunctionRouter(new ChannelAdapter(), 2).apply("id"));
    }

    /**
     * Target for the deferred loader, which can reach it through the static method instance or the
     * static field INSTANCE. start counts calls in a static counter shared across tests.
     */
    public static class Sdk {
        public static final Sdk INSTANCE = new Sdk();
        static int started;
        public static Sdk instance() { return INSTANCE; }
        public void start() { started++; }
    }

    @Test
    public void deferredClassLoaderRunsEachChainOnSuccess() {
        PlatformAdapter resolver = new PlatformAdapter();
        resolver.values.put("sdk", Sdk.class.getName());
        // A class name that cannot be loaded, used for the failure case below.
        resolver.values.put("gone", "com.dorrorix.multi.NoSuchSdk");
        Sdk.started = 0;
        // With a false result the chain does not run, so start is never called.
        new DeferredClassLoader(resolver, "sdk", "instance", "start", 0).onResult(false);
        assertEquals(0, Sdk.started);
        // Three chains each reach start once, bringing the counter to 3: a static method, a static
        // field, and mode 7 with no accessor name.
        new DeferredClassLoader(resolver, "sdk", "instance", "start", 0).onResult(true);
        new DeferredClassLoader(resolver, "sdk", "INSTANCE", "start", 1).onResult(true);
        new DeferredClassLoader(resolver, "sdk", null, "start", 7).onResult(true);
        assertEquals(3, Sdk.started);
        // A class that cannot be found surfaces as a RuntimeException wrapping
        // ClassNotFoundException, not as a silent no-op.
        RuntimeException e = assertThrows(RuntimeException.class, () -> new DeferredClassLoader(resolver, "gone", "instance", "start", 0).onResult(true));
        assertTrue(e.getCause() instanceof ClassNotFoundException);
    }

}
