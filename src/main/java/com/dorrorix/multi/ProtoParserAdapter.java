/*
 * Parses messages for a single MessagePrototype by building them from that prototype's schema.
 * parseFromInput does the core work: it merges a CodedInputStream into a fresh MessageBuilder and
 * returns the partial build. The InputStream entry points delegate to inherited helpers.
 * parseFrom, parseFromInputWithRegistry and parseFromInputDefault pass their result to
 * checkInitialized before returning, while the partial variants return it unchecked.
 */
package com.dorrorix.multi;

import java.io.IOException;
import java.io.InputStream;

public class ProtoParserAdapter extends BaseMessageParser 
{
    /** source of the message schema */
    public final MessagePrototype parser;
    
    /**
     * Instantiate a new runtime proto parser adapter.
     *
     * @param that parser
     */
    public ProtoParserAdapter(final MessagePrototype that)
    {
        super();
        parser = that;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object parseFrom(final InputStream input, final ExtensionRegistryLite extensions) throws InvalidProtocolException
    {
        ProtoMessage message = parsePartialMessage(input, extensions);
        checkInitialized(message);
        return message;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object parseFromInput(final CodedInputStream input, final ExtensionRegistryLite extensions)
    {
        // Parse failures are rethrown unchanged even though this method declares no checked exceptions.
        try
        {
            // The schema is read on every call and each call gets its own builder, so no builder
            // state is shared between parses.
            MessageSchema schema = parser.schema;
            MessageBuilder message = new MessageBuilder(schema);
            try 
            {
                message.mergeFrom(input, extensions);
            } catch (InvalidProtocolException e) 
            {
                // On malformed input, the exception carries whatever fields were merged before the
                // failure.
                throw e.setUnfinishedMessage(message.buildPartial());
            } catch (IOException e) 
            {
                // Plain I/O failures are wrapped in InvalidProtocolException so callers see one
                // exception type, again with the partial message attached.
                throw new InvalidProtocolException(e).setUnfinishedMessage(message.buildPartial());
            }
            return message.buildPartial();
        }
        catch (Throwable thrown)
        {
            // sneakyThrow never returns. The throw keyword here only satisfies the compiler's need
            // for a terminating statement.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object parsePartialFrom(final InputStream input) throws InvalidProtocolException
    {
        // Returns the message without an initialization check, using the empty extension registry.
        ProtoMessage result = parsePartialMessage(input, BaseMessageParser.EMPTY_REGISTRY);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object parseFromInputWithRegistry(final CodedInputStream input, final ExtensionRegistryLite extensions)
    {
        ProtoMessage result = (ProtoMessage) parseFromInput(input, extensions);
        checkInitialized(result);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object parseFromInputDefault(final CodedInputStream input)
    {
        // This is the same as parseFromInputWithRegistry, but it uses the empty extension
        // registry.
        ProtoMessage result = (ProtoMessage) parseFromInput(input, BaseMessageParser.EMPTY_REGISTRY);
        checkInitialized(result);
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Object parsePartialDelimited(final InputStream input)
    {
        return parsePartialDelimitedMessage(input, BaseMessageParser.EMPTY_REGISTRY);
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The cast
     * is erased at run time, so the original throwable is rethrown as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
