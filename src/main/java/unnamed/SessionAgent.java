package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Collects usage analytics for a MIDlet session.
 *
 */
public class SessionAgent implements Runnable {

    /**
     * The server report address.
     */
    private static String reportUrl;
    
    static
    {
        reportUrl = "http://data.flurry.com/aap.do";
        
    }

    /**
     * Registry table (not read anywhere).
     */
    private static final Hashtable registry = new Hashtable();

    /**
     * The single session agent instance.
     */
    private static final SessionAgent instance = new SessionAgent();

    /**
     * The idle timeout, in milliseconds.
     */
    private static long idleTimeoutMillis = 5 * 60 * 1000;

    /**
     * The initial delay, in milliseconds.
     */
    private static long initialDelayMillis = 0L;

    /**
     * <b>bluetoothLookupEnabled</b>
     * Whether to use the Bluetooth address in the device ID.
     */    
    private static boolean bluetoothLookupEnabled = true;


    /**
     * <b>reportingEnabled</b>
     * Reporting switch (not read anywhere).
     */    
    private static boolean reportingEnabled = true;


    /**
     * User identifier.
     */
    private String sessionId;

    /**
     * Application version.
     */
    private String version;

    /**
     * Application key.
     */
    private String apiKey;

    /**
     * The time the agent started collecting data.
     */
    private long agentStartTime;

    /**
     * The start time for this session. This is the epoch
     * date in milliseconds.
     */
    private long sessionStartTime;

    /**
     * Whether we've uploaded at least one report.
     */
    private boolean uploaded;

    /**
     * Reports that are waiting to be sent.
     */
    private Vector pendingReports;

    /**
     * Reports that are currently being sent.
     */
    private Vector sendingReports;

    /**
     * End time for the last session. This is the epoch date in
     * milliseconds.
     */
    private long lastSessionEnd;

    /**
     * 
     * <b>sessionDuration</b>
     * Duration of the session.  This value is set when the session
     * report is queued.
     *
     */    
    private long sessionDuration;
    
    /**
     * 
     * <b>currentEvent</b>
     * Start event name, reset to an empty string when a session starts.
     *
     */    
    private String currentEvent;


    /**
     * 
     * <b>activityCount</b>
     * Activity count written into the session report.
     *
     */    
    private int activityCount;

    
        /**
     * 
     * <b>eventCounts</b>
     * Hashtable of count per event for a session.
     * Key -> event name.  Value -> int[] array of 1 size.
     *
     */    
    private Hashtable eventCounts = new Hashtable();
    
    /**
     * 
     * <b>eventBlobs</b>
     * Vector of Event Blobs that will be serialized.
     * 
     *
     */    
    private Vector eventBlobs = new Vector();
    
    
    /**
     * <b>firstLaunch</b>
     * First-launch flag written into the session report.
     *
     */    
    private boolean firstLaunch = true;
    
    /**
     * <b>retryCount</b>
     * Retry counter, reset when a session starts.
     *
     */    
    private int retryCount = 0;

    
    /**
    * <b>eventLog</b>
    * Events written into the session report.
    * 
    * Format of entry: [timestamp, eventName, superClassName, EventParams String]
    */
    private Vector eventLog = new Vector();


    /**
     * Only the static instance exists, so all session state is shared between start and stop
     * calls.
     */
    private SessionAgent() {
    }



    /**
     * Application entry point.
     */
    public static void start(final MIDlet midlet, final String apiKey) {
        if (midlet == null || apiKey == null || apiKey.length() == 0) {
            throw new IllegalArgumentException("MIDlet and api key are required");
        }

        // Failures past the argument check are swallowed, so analytics errors never reach the
        // calling MIDlet.
        try {
            instance.beginSession(midlet, apiKey);
        } catch (Throwable ex) {
        }
    }


    /**
     * Application exit point.
     */
    public static void stop() {
        try {
            instance.finishSession(true);
        } catch (Throwable ex) {
        }
    }


    /**
     * Start a session for a midlet.  Does nothing while a session
     * is already running.
     */
    private synchronized void beginSession(final MIDlet midlet, final String apiKey) {
	// A second start without a stop is ignored entirely, including a changed api key.
	if (!started) {
	    started = true;
	    this.apiKey = apiKey;

	    // Resolved once for the instance. It becomes "Unknown" when the manifest has no
	    // MIDlet-Version.
	    if (this.version == null) {
		this.version = midlet.getAppProperty("MIDlet-Version");
		if (this.version == null) {
		    this.version = "Unknown";
		}
	    }

	    long time = System.currentTimeMillis();

	    // A restart more than idleTimeoutMillis (300000 ms) after the last end begins a new
	    // session. If the session ended at 1000000, a restart at 1200000 resumes it and one at
	    // 1400000 starts over. A lastSessionEnd of 0 always starts over.
	    if ((time - lastSessionEnd > idleTimeoutMillis)) 
            {
                sessionStartTime = time;
                // Stays -1 until queueSessionReport measures the session.
                sessionDuration = -1;
                currentEvent = "";
                eventCounts.clear();
                eventBlobs.removeAllElements();
                firstLaunch = true;
                retryCount = 0;
                activityCount = 0;
                eventLog.removeAllElements();
                // Only new sessions start a reporter thread. A resumed session uploads nothing
                // until a later new one.
                Thread reporterThread = new Thread(this);
                reporterThread.start();
	    } 
            else 
            {
		// The session is still active.  Drop its queued report and continue.
		pendingReports.removeElementAt(pendingReports.size() - 1);
	    }
	}
    }


    /**
     * <b>getDeviceId</b>
     * Generates an id from the device IMEI, then the Bluetooth address,
     * then the IMSI, each with its own prefix.  If none is available,
     * an 'ID' prefix is prepended to the current time in milliseconds (hex).
     *
     * @return
     * returns the device id.
     *
     */    
    private static String getDeviceId()
    {
        // The list ends with a comma because splitCommaList drops any text after the last comma.
        final Enumeration devPropEnum = splitCommaList( "IMEI,phone.imei,com.nokia.IMEI,com.nokia.mid.imei,com.sonyericsson.imei,com.motorola.IMEI,com.samsung.imei,com.siemens.imei," );
        
        while( devPropEnum.hasMoreElements() )
        {
            final String devElem = (String) devPropEnum.nextElement();
            final String devId = System.getProperty( devElem );
            // Values shorter than 8 characters are skipped and the next property is tried.
            if( devId != null && devId.length() >= 8 )
            {
                final StringBuffer buf = new StringBuffer();
                buf.append( "IMEI" ).append( devId );
                return buf.toString();
            }
        }
        
        // The class check and both catches let devices without the Bluetooth API fall through to
        // the IMSI lookup.
        if (bluetoothLookupEnabled && isClassAvailable("javax.bluetooth.LocalDevice")) {
            // Try to retrieve the Bluetooth MAC address instead
            try {
                String address = BluetoothAddressHelper.getLocalBluetoothAddress();
                if (address != null 
                    && address.length() >= 8 
                    && !address.equals("012345678900")) { // Ignore invalid addresses
                    return "BT" + address;
                }
            } catch (Exception ex) {
                // Ignore
            } catch (Throwable t) {
            }
        }
        
        final String imsi = System.getProperty( "IMSI" );
        if( imsi != null && imsi.length() >= 8 )
        {
            final StringBuffer buf = new StringBuffer();
            buf.append( "IMSI" ).append( imsi );
            return buf.toString();
        }
                
        final StringBuffer buf = new StringBuffer();
        // Not stable across calls: 1000000 ms gives "IDf4240". The result is kept as sessionId and
        // persisted, so it is regenerated only when no saved state is read.
        buf.append( "ID" ).append( Long.toString( System.currentTimeMillis(), 16 ) );
        return buf.toString();
    }


    /**
     * Name and value are added together, and only for a non-empty value, which keeps the vector in
     * pairs.
     */
    private static void addSystemProperty(final Vector v, final String name) {
        final String tmp = System.getProperty(name);

        if (tmp != null && tmp.length() > 0) {
            v.addElement(name);
            v.addElement(tmp);
        }
    }


    /**
     * Collect informaton on the client's device configuration and locale.
     * Returns a list of name-value pair strings.
     */
    private Vector collectDeviceInfo() {
        final Vector v = new Vector();

        // After the first successful upload only two properties are sent; until then the full
        // inventory goes out. uploaded is persisted, so this holds across runs.
        if (this.uploaded) {
            addSystemProperty(v, "device.model");
            addSystemProperty(v, "microedition.platform");
            
            
        } else {
            v.addElement("runtime.total.memory");
            v.addElement(Long.toString(Runtime.getRuntime().totalMemory()));
            v.addElement("storage.available");
            v.addElement(Integer.toString(getStorageAvailable()));
            
            // The trailing comma is required, because splitCommaList drops text after the last
            // comma.
            final Enumeration devPropEnum = splitCommaList(
           "audio.encodings,bluetooth.api.version,CellID,CHAPI-Version,com.nokia.mid.cellid,com.nokia.mid.countrycode," + 
           "com.nokia.mid.networkid,com.nokia.network.access,com.sonyericsson.net.cellid,com.sonyericsson.net.lac," +
           "com.sonyericsson.net.mcc,commports.maxbaudrate,default.timezone,device.model,device.software.version," +
           "fileconn.dir.memorycard,fileconn.dir.memorycard.name,fileconn.dir.photos,fileconn.dir.photos.name," +
           "fileconn.dir.private,fileconn.dir.tones,fileconn.dir.tones.name,fileconn.dir.videos,fileconn.dir.videos.name," +
           "IMEI,IMSI,microedition.chapi.version,microedition.commports,microedition.configuration," +
           "microedition.encoding,microedition.global.version,microedition.hostname," +
           "microedition.io.file.FileConnection.version,microedition.jtwi.version,microedition.locale,microedition.location.version," +
           "microedition.m3g.version,microedition.media.version,microedition.pim.version,microedition.platform,microedition.profiles," +
           "microedition.sip.version,microedition.smartcardslots,microedition.timezone,MSISDN,phone.cid," + 
           "streamable.contents,supports.audio.capture,supports.mixing,supports.recording,supports.video.capture,video.encodings,video.snapshot.encodings," +
           "wireless.messaging.sms.smsc,wireless.messaging.mms.mmsc," );
      
            while( devPropEnum.hasMoreElements() )
            {
                addSystemProperty(v, (String) devPropEnum.nextElement() );
            }
            
            // Find out what classes are available.
            final Enumeration classEnum = splitCommaList( "javax.bluetooth.LocalDevice,javax.microedition.content.ContentHandler,javax.microedition.global.ResourceManager," +
            "javax.microedition.io.SocketConnection,javax.microedition.io.file.FileConnection,javax.microedition.location.Location,javax.microedition.media.control.VideoControl," + 
            "javax.microedition.media.control.RecordControl,javax.microedition.payment.TransactionModule,javax.microedition.pim.PIM," +
            "javax.microedition.sip.SipConnection,javax.microedition.sip.SipServerConnection,javax.obex.Operation," +
            "javax.wireless.messaging.MessageConnection,javax.wireless.messaging.TextMessage,javax.wireless.messaging.MultipartMessage," );
            
            while( classEnum.hasMoreElements() )
            {
                final String className = (String) classEnum.nextElement();
                
                v.addElement( className );
                // Every class yields a pair, so v.size() / 2 stays the pair count.
                v.addElement( isClassAvailable( className ) ? "true" : "false" );
            }            
        }

        return v;
    }


    /**
     * Does the class exist?
     */
    private static boolean isClassAvailable(final String clazz) {
        // Any throwable while loading counts as absent.
        try {
            Class.forName(clazz);
            return true;
        } catch (ClassNotFoundException ex) {
        } catch (Exception ex) {
        } catch (Error ex) {
        } catch (Throwable ex) {
        }

        return false;
    }


    /**
     * Build an upload payload.
     */
    private synchronized byte[] buildPayload() throws IOException {
        // Payload layout: three fixed shorts, timestamp, api key, version, session id, two start
        // times, device-info pairs, then the raw pending reports. Counts go through writeShort,
        // which keeps only the low 16 bits.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(bos);
        
        dos.writeShort(0x05);
        dos.writeShort(0x05);
        dos.writeShort(0x08);

        dos.writeLong(System.currentTimeMillis());
        // writeUTF throws on null or on strings over 65535 encoded bytes, so apiKey, version and
        // sessionId must be set first. run or readState sets sessionId before any send.
        dos.writeUTF(this.apiKey);
        dos.writeUTF(this.version);
        dos.writeUTF(this.sessionId);
        dos.writeLong(this.agentStartTime);
        dos.writeLong(this.sessionStartTime);

        final Vector v = collectDeviceInfo();

        // Device info
        dos.writeShort(v.size() / 2);

        for (Enumeration i = v.elements(); i.hasMoreElements();) {
            dos.writeUTF((String) i.nextElement());
        }

        final int nreports = this.pendingReports.size();

        dos.writeShort(nreports);
        // Records exactly the reports placed in this payload, so sendPayload removes only those
        // even if more are queued meanwhile.
        this.sendingReports = new Vector(nreports);

        for (Enumeration i = this.pendingReports.elements(); i.hasMoreElements();) {
            final byte[] data = (byte[]) i.nextElement();

            dos.write(data);
            this.sendingReports.addElement(data);    
        }

        return bos.toByteArray();
    }


    /**
     * Send an upload payload.
     */
    private boolean sendPayload(byte[] data) throws IOException {
        // Returns true only on HTTP 200; any other code leaves the reports queued. Exceptions
        // propagate after the connection is closed.
        boolean sent = false;

        // Open connection to the report server.
        final HttpConnection conn = (HttpConnection) Connector.open(reportUrl, Connector.WRITE, true);

        try
        {
            //set connection parameters
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Content-Length", Integer.toString(data.length));
            conn.setRequestProperty("Connection", "close");

            // Write the payload
            final OutputStream os = ((OutputConnection)conn).openOutputStream();

            try
            {
                os.write(data);
                os.flush();
            }
            finally
            {
                os.close();
            }

            final int respCode = conn.getResponseCode();

            // Synchronized because queueSessionReport and serializeState touch pendingReports from
            // other threads.
            synchronized (this) {
                if (respCode == HttpConnection.HTTP_OK) 
                {
                    // Successful upload.  Mark the agent as uploaded and remove
                    // the uploaded reports from the queue.
    
                    this.uploaded = true;
    
                    for (Enumeration i = this.sendingReports.elements(); i.hasMoreElements();) {
                        // Vector.removeElement uses equals, which for arrays is identity, so only
                        // the exact arrays sent are removed.
                        this.pendingReports.removeElement(i.nextElement());
                    }
    
                    sent = true;
                }

                // Cleared on every response, successful or not.
                this.sendingReports = null;
            }
        }
        finally
        {
            conn.close();
        }

        return sent;
    }


    /**
     * Read the serialized agent state from a stream.
     */
    private synchronized void readState(final DataInputStream dis) throws IOException {
        // The stream is already past the magic number. Versions below 2 leave initialized false,
        // so run builds fresh state.
        final int serializerVersion = dis.readUnsignedShort();

        if (serializerVersion < 2) {
            return;
        }

        final String apiKey = dis.readUTF();

        // State saved under another api key is ignored. run then starts fresh, and the next save
        // overwrites it.
        if (apiKey.equals(this.apiKey)) {
            // Read the queue of pending reports

            this.sessionId = dis.readUTF();
            this.uploaded = dis.readBoolean();
            this.agentStartTime = dis.readLong();
            this.pendingReports = new Vector();

            // Entries are length-prefixed, and a zero length ends the list. The record holds the
            // newest report first, so C, B, A reads back as A, B, C.
            for (int len; (len = dis.readUnsignedShort()) != 0;) {
                final byte[] data = new byte[len];

                // A truncated record throws EOFException here. run swallows it, and with
                // initialized still false it starts fresh.
                dis.readFully(data);

                //
                // Maintain queue ordering by always appending to the
                // head of the queue.
                //

                this.pendingReports.insertElementAt(data, 0);
            }

            this.initialized = true;
        }
    }


    /**
     * Serialize the agent state for the record store.
     */
    private synchronized byte[] serializeState() throws IOException {
        // 16384 matches the record size in saveState. The packing check keeps the output within
        // it, so the copy there fits.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(16384);
        final DataOutputStream dos = new DataOutputStream(bos);

        dos.writeShort(0xb5fa); // magic number
        dos.writeShort(0x2); // serializer version
        dos.writeUTF(this.apiKey);
        dos.writeUTF(this.sessionId);
        dos.writeBoolean(this.uploaded);
        dos.writeLong(this.agentStartTime);

        //
        // Packing algorithm: Work from the tail (most recent) of the pending reports
        // queue and write to the record store as long as there's enough room
        // to save the queue state.  Stop as soon as we cannot fit any more pending
        // reports in the record.  Older reports will not be written to the record
        // store.
        //

        for (int i = pendingReports.size() - 1; i >= 0; --i) {
            final byte[] data = (byte[]) pendingReports.elementAt(i);
            final int len = data.length;

            // The serialized entry is two bytes longer than the payload size
            // and the closing sentinel takes two bytes more.
            if (len + bos.size() + 2 + 2 > 16384) 
            {
                // Example: with 1000 bytes already written, a 15383-byte report needs 15383 + 1000
                // + 4 = 16387 bytes and ends the loop. Smaller, older reports behind it are
                // dropped too.
                break;
            } 
            else 
            {
                dos.writeShort(len);
                dos.write(data);
            }
        }

        // This sentinel indicates there are no more pending reports.
        dos.writeShort(0x0);

        return bos.toByteArray();
    }


    /**
     * Save the agent state to a record store.
     */
    private void saveState() throws IOException, RecordStoreException {
        // A single fixed-size record is kept. The zero padding after the sentinel is never read
        // back, because the reader stops at the sentinel.
        final byte[] saved = serializeState();

        // The record is always written padded to 16384 bytes.

        final byte[] rec = new byte[16384];

        System.arraycopy(saved, 0, rec, 0, saved.length);

        final RecordStore recs = RecordStore.openRecordStore("flurry.sdk.agent", true);
        try
        {
            final int recCount = recs.getNumRecords();

            // A new store's first record gets id 1, so later saves overwrite record 1 in place.
            if (recCount == 0) {
                recs.addRecord(rec, 0, rec.length);
            } else {
                recs.setRecord(1, rec, 0, rec.length);
            }
        }
        finally
        {
            recs.closeRecordStore();
        }
    }


    /**
     * Determine how much space is available in the record store.
     */
    private static int getStorageAvailable() {
        // Returns 0 when the store cannot be opened. Opening creates the store if it is missing.
        int avail = 0;

        try
        {
            final RecordStore recs = RecordStore.openRecordStore("flurry.sdk.agent", true);
            avail = recs.getSizeAvailable();
            recs.closeRecordStore();
        } 
        catch (RecordStoreException ex)
        {
        }

        return avail;
    }


    /**
     * Create the session report and add it to the pending queue.
     */
    private synchronized void queueSessionReport() throws IOException {
        
        //update session duration
        sessionDuration = System.currentTimeMillis() - sessionStartTime;
        
        // Report layout: version, start time, duration, start event, a constant false, event
        // counts, event blobs, first-launch flag, activity count, event log. Counts are 16-bit via
        // writeShort.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(bos);

        //write the version of the app
        dos.writeUTF(this.version);

        //write the timestamp of the start of the session
        dos.writeLong(this.sessionStartTime);

        //write the amount of time the user has been on the app        
        dos.writeLong(sessionDuration);
        //write start event name.  
        dos.writeUTF(currentEvent);
        dos.writeBoolean(false);
        
        //write the number of event names
        //this will be used to iterate/serialize the event counts
        dos.writeShort(eventCounts.size());
        //get the keys and iterate
        final Enumeration eventKeys = eventCounts.keys();
        while( eventKeys.hasMoreElements() )
        {
            final String eventName = (String) eventKeys.nextElement();
            final int[] counts = (int[]) eventCounts.get( eventName );
                        
            dos.writeUTF(eventName);
            dos.writeInt(counts[0]);
        }

        //write out any remaining events that were logged
        dos.writeShort(eventBlobs.size());
        
        for (Enumeration i = eventBlobs.elements(); i.hasMoreElements();) {
            // Blobs are written raw after their count.
            dos.write((byte[]) i.nextElement()); 
        }
        
        //write whether this is first launch session or not

        dos.writeBoolean(firstLaunch);

        //write out the activity count
        dos.writeInt(activityCount);
        
        
        //write the event log
        dos.writeShort(this.eventLog.size());
        for( Enumeration eventLogEnum = eventLog.elements(); eventLogEnum.hasMoreElements(); )
        {
            // Format of entry: [timestamp, eventName, superClassName, EventParams String]
            final Object[] entry = (Object[]) eventLogEnum.nextElement();

            // timestamp
            dos.writeLong( ((Long) entry[0]).longValue() );
            
            final String eventName = (String) entry[1];
            dos.writeUTF( eventName );
            
            final String superClassName = (String) entry[2];
            dos.writeUTF( superClassName );
            
            // output param string
            final String eventParams = (String) entry[3];
            dos.writeUTF( eventParams );
        }
        
        
        // Appended at the tail, which serializeState treats as the newest.
        pendingReports.addElement(bos.toByteArray());
        
    }


    /**
     * Main reporter thread, which sends data after the initial delay.
     */
    public void run() {
        boolean sending = false;

        try
        {
            // State is loaded once per process; later new sessions reuse it.
            if (!this.initialized)
            {
                try
                {
                    // Initialize from record store
                    byte[] data = null;
        
                    final RecordStore recs = RecordStore.openRecordStore("flurry.sdk.agent", true);
                    
                    if (recs.getNumRecords() > 0) {
                        data = recs.getRecord(1);
                    }
        
                    recs.closeRecordStore();
        
                    if (data != null) {
                        final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        
                        // Does the store contain a valid preferences record?
                        if (dis.readUnsignedShort() == 0xb5fa) {
                            readState(dis);
                        } else {
                            RecordStore.deleteRecordStore("flurry.sdk.agent");
                        }
                    }
                }
                catch( Throwable ex )
                {
                    
                }
        
                // Reached when there is no record, a bad record, another api key, or any read
                // error.
                if( !this.initialized )
                {
                    synchronized (this) {
                        // Start from scratch.
        
                        this.uploaded = false;
                        // sessionStartTime was set by beginSession before this thread started.
                        this.agentStartTime = this.sessionStartTime;
                        this.sessionId = getDeviceId();
                        this.pendingReports = new Vector();
                        this.initialized = true;
                    }
                }
            }
    
            synchronized (this) {
            // The field lets only one thread upload at a time. The local copy records whether this
            // thread set it, so only that thread clears it below.
            if (!this.sending) {
                this.sending = true;
                sending = true;
            }
        }

        if (sending) {
            if (initialDelayMillis > 0) {
                Thread.sleep(initialDelayMillis);
            }

            // State is saved only after a successful upload, which drops the sent reports from the
            // record. After a failure the record keeps them for a later try.
            if (sendPayload(buildPayload())) {
                saveState();
            }
        }
        }
        catch( Throwable ex )
        {
            
        }

        if (sending) {
            // Outside the try, so the guard is released even when the upload fails.
            this.sending = false;
        }
    }


    // Set to true when a session begins.  It is set to false
    // when the session ends.
    private boolean started = false;

    // Set once the agent state has been loaded or created.
    private volatile boolean initialized = false;

    // Send guard
    private volatile boolean sending = false;


    /**
     * Finish a session.
     */
    private void finishSession(boolean active) throws IOException, RecordStoreException {
	boolean finished = false ;
	synchronized (this) {
	    if (this.started) {
		this.started = false ;
		finished = true ;
		
    	// Record the time the session ended.
		// Without a queued report it is 0, so a restart begins a new session.
		this.lastSessionEnd = active && this.initialized ? System.currentTimeMillis() : 0L ;
	    }
	}

	// queueSessionReport needs pendingReports, which exists only once initialized is true. A
	// session stopped before that leaves no report.
	if (finished && this.initialized) {
	    queueSessionReport();
	    saveState();
	}
    }

    /**
     * Returns only items followed by a comma, empty ones included: "a,,b," gives "a", "", "b",
     * while "a,b" gives only "a".
     */
    private static Enumeration splitCommaList( final String commaList )
    {
        int startIdx = 0;
        int stopIdx = 0;
        
        final Vector elemVect = new Vector();
        
        while( (stopIdx = commaList.indexOf( ',', startIdx )) > -1 )
        {
            final String elem = commaList.substring( startIdx, stopIdx );
            elemVect.addElement( elem );
            startIdx = stopIdx+1;
        }
        
        return elemVect.elements();
    }
}
