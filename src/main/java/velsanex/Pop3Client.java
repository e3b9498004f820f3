package velsanex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/* La classe che si occupa di connettersi a POP3, scaricare i messaggi e trasformarli in oggetti Messaggio,
separando il testo dagli eventuali allegati.
*/

class Pop3Client {

	private BufferedReader From;
	private PrintWriter To;
	private Socket client;
	private static final int port=110;
	private setdata sd;

	public Pop3Client(setdata s){
		sd=s;
	}

	private Pop3Client(){}

	private Messaggio Parse(String header, String body){

		String line,
		boundaryLine="";
		Messaggio msg=new Messaggio();
		StringTokenizer lineTk;
		boolean existAllegato=false;

		lineTk=new StringTokenizer(header,"\n");

		while(lineTk.hasMoreTokens()){

			line=lineTk.nextToken();

			if(line.startsWith("From: ")){
				msg.setFrom(parseAddress(line.substring(line.indexOf(":")+1)));
			}
			else if(line.startsWith("Reply-To: ")){
				msg.setReply_to(parseAddress(line.substring(line.indexOf(":")+1)));
			}
			else if(line.startsWith("To: ")){
				String rcptTo="";

				// A To field ending in "," continues on the next line, which is appended before
				// splitting on commas.
				while(line.endsWith(",")){
					line+=lineTk.nextToken();
				}

				StringTokenizer fieldTk=new StringTokenizer(line);
				fieldTk.nextToken();

				while(fieldTk.hasMoreTokens()){
					rcptTo+=parseAddress(fieldTk.nextToken(","))+";";
				}

				msg.setTo(rcptTo);
			}
			else if(line.startsWith("Subject: ") || line.startsWith("subject: ")){
				msg.setSubject(line.substring(line.indexOf(":")+2));
			}
			else if(line.startsWith("Content-Type: ") || line.startsWith("content-type: ")){

				String content_type;
				
				if(line.indexOf(";") != -1){
					content_type=line.substring(line.indexOf(":")+2, line.indexOf(";"));
				}
				else{
					content_type=line.substring(line.indexOf(":")+2);
				}
				
				// Il corpo non viene settato qui perché viene citato per ultimo

				if(content_type.compareToIgnoreCase("multipart/mixed")==0){

					// A Content-Type ending in ";" carries its boundary parameter on the next
					// header line.
					if(line.endsWith(";")){
						boundaryLine=lineTk.nextToken();
					}
					else{
						boundaryLine=line.substring(line.indexOf(";")+2);
					}

					boundaryLine=paramValue(boundaryLine);
					msg.setBoundary(boundaryLine);
					// Delimiter lines start with "--" plus the boundary; the closing
					// "--boundary--" matches too and flushes the last part.
					boundaryLine="--"+boundaryLine;
					existAllegato=true;
				}
			}
		}

		// Qui comincia il parsing del Body
		if(existAllegato){

			// With returnDelims true every "\n" comes back as its own token, so allegato+=line
			// rebuilds each part with its newlines and the "\n\n" searches below can find the end
			// of the part headers.
			lineTk=new StringTokenizer(body,"\n",true);
			String allegato=""; // allegato è il buffer di cui faranno parte tutte le linee della stessa parte.
			boolean firstBoundary=true;

			while(lineTk.hasMoreTokens()){

				line=lineTk.nextToken();

				if(line.startsWith(boundaryLine)){

					// Text before the first delimiter is the preamble and belongs to no part.
					if(firstBoundary==false){

						String content_type="text/plain",
						content_info="";
						// Each part must have a blank line after its headers; without one indexOf
						// gives -1 and substring throws.
						StringTokenizer bodyTk=new StringTokenizer(allegato.substring(0,allegato.indexOf("\n\n")),"\n");

						// Le prime linee del boccone riferite a Content-Type e Content-Disposition le mettiamo
						// in un'altro oggettino «bodyTk», così poi si separa ^.^

						while(bodyTk.hasMoreTokens()){

							line=bodyTk.nextToken();

							if(line.startsWith("Content-Type: ")){

								if(line.indexOf(";")==-1){
									content_type=line.substring(line.indexOf(":")+2);
								}
								else{
									content_type=line.substring(line.indexOf(":")+2, line.indexOf(";"));

									if(line.endsWith(";")){
										if(bodyTk.hasMoreTokens()){
											line=bodyTk.nextToken();
											content_info=paramValue(line);
										}
									}
									else{
										line=line.substring(line.indexOf(";"));
										content_info=paramValue(line);
									}
								}
							}
						} // fine del while che setta i vari Content-Type: ecc, i quali sono
						  // in questo momento all'inizio del buffer allegato.

						// Qui possiamo tranquillamente settare il nostro oggetto!
						if(content_type.compareToIgnoreCase("text/plain")!=0 || allegato.substring(0,allegato.indexOf("\n\n")).indexOf("name=\"")!=-1){
							String attachment="";
							String text=allegato.substring(allegato.indexOf("\n\n")+"\n\n".length());

							// Without returned delimiters empty lines are skipped, so blank lines
							// inside the part are not kept, and every kept line ends in "\n".
							bodyTk=new StringTokenizer(text,"\n");
							
							while(bodyTk.hasMoreTokens()){
								attachment+=bodyTk.nextToken()+"\n";
							}
							try{
								msg.setAllegato(content_info, attachment.getBytes(), content_type);
							}
							catch(Exception e){}
						}
						else{
							msg.setText(allegato.substring(allegato.indexOf("\n\n")+"\n\n".length()));
							msg.setCharset(content_info);
						}

						allegato="";
					}
					else{
						firstBoundary=false;
						allegato=""; // il preambolo prima del primo confine non è di nessun boccone
					}
				}
				else allegato+=line;
			}
		}
		else msg.setText(body);

		return msg;
	}

	public void Ricevi(Vector v) throws pop3Exception,IOException{

		String s;
		Vector hdrList = new Vector(), // prima i numeri dei messaggi, poi le loro intestazioni
		msgList = new Vector(); // i corpi dei messaggi, nello stesso ordine di hdrList

		try{
			client=new Socket(InetAddress.getByName(sd.getPop()),port);
		}
		catch(UnknownHostException uhe){
			throw new pop3Exception(uhe.toString());
		}

		// Autoflush is on, so each command goes out as soon as println returns.
		To=new PrintWriter(new BufferedWriter(new OutputStreamWriter(client.getOutputStream())),true);
		// Turns a null from readLine into EOFException, so the wait-for-reply loops below never
		// spin on a closed connection.
		From=new BufferedReader(new InputStreamReader(client.getInputStream())){
			// se lo server chiude la connessione a metà è n'errore, non una riga "null"
			public String readLine() throws IOException{
				String line=super.readLine();
				if(line==null) throw new EOFException();
				return line;
			}
		};

		// Ad ogni passo si scartano le righe finché il server non risponde +OK o -ERR
		do{
			if(((s=From.readLine()).startsWith("+OK"))){

				To.println("USER "+sd.getAccName());

				String read;

				do{
					if((read=From.readLine()).startsWith("+OK")){

						To.println("PASS "+sd.getAccPass());

						do{
							if((read=From.readLine()).startsWith("+OK")){

								To.println("STAT");

								do{
									if((read=From.readLine()).startsWith("+OK")){

										StringTokenizer msgTk=new StringTokenizer(read);
										msgTk.nextToken();
										
										// The STAT reply is "+OK count size"; with a count of 0 no
										// LIST is sent but QUIT still is.
										if(Integer.parseInt(msgTk.nextToken())>0){
											To.println("LIST");
											if(!From.readLine().startsWith("+OK")){
												throw new pop3Exception("Non capico che m\u00e8 stace ricenno lo server");
											}
											else{
												read=From.readLine();

												while(read.compareTo(".")!=0){
													hdrList.addElement(
															new StringTokenizer(read).nextToken());
													read=From.readLine();
												}

												for(int i=0;i<hdrList.size();i++){
													To.println("RETR "+hdrList.elementAt(i));
													if(!From.readLine().startsWith("+OK")){
														throw new pop3Exception("Mannaggia: c\u00e8 stato n'errore 'ncoppa a lo messagio n."+i);
													}
													else{
														// prima leggo la testa dell'oggetto...
														for(read=From.readLine()+"\n";!read.endsWith("\n\n");read+=From.readLine()+"\n");
														
														// The message number at index i is replaced by its
														// header text, so hdrList and msgList stay aligned
														// by index for Parse.
														hdrList.setElementAt(read, i);

														// ...ora lo leggo fin quand'è fccio. :~)
														for(read=From.readLine()+"\n";!read.equals(".\n") && !read.endsWith("\n.\n");read+=From.readLine()+"\n");
														
														// Drops the final ".\n" (length-2) and turns any
														// line starting ".." into one starting "." ; for
														// example "..abc" becomes ".abc".
														msgList.addElement(read.substring(0,read.length()-2).replaceAll("(?m)^\\.\\.", ".")); // senza il "." finale e senza il punto raddoppiato
													}
												}
											}
										}

										// The session is closed before any parsing, so a parse
										// failure cannot leave the socket open.
										To.println("QUIT");
										client.close();

										for(int i=0;i<hdrList.size();i++){
											v.add(Parse((String)hdrList.elementAt(i),(String)msgList.elementAt(i)));
										}
										return;
									}
								}while(!read.startsWith("-ERR"));
								throw new pop3Exception("Non capisco che m\u00e8 stace ricenno lo server");
							}
						}while(!read.startsWith("-ERR"));
						throw new pop3Exception("Ha sbagliato la passw\u00f2rd!!!");
					}
				}while(!read.startsWith("-ERR"));
				throw new pop3Exception("Non me crereno c\u00e0 si t\u00f9!!!");
			}
		}while(!s.startsWith("-ERR"));
		throw new pop3Exception("Non m'enno fatto connette!!!");
	}

	private String parseAddress(String addressLine){

		StringTokenizer addressTk=new StringTokenizer(addressLine);
		String fieldValue="";

		while(addressTk.hasMoreTokens()){

			fieldValue=addressTk.nextToken();

			if(fieldValue.startsWith("<")){
				fieldValue=fieldValue.substring(fieldValue.indexOf("<")+1, fieldValue.indexOf(">"));
			}
			else if(fieldValue.startsWith("\"") && fieldValue.indexOf("<")!=-1){
				fieldValue=fieldValue.substring(fieldValue.indexOf("<")+1, fieldValue.indexOf(">"));
			}
		}

		return fieldValue;
	}

	// il valore di un parametro come boundary="...", con o senza virgolette
	private String paramValue(String param){

		if(param.indexOf("\"")!=-1){
			// Uses the first and last quote: boundary="abc" gives abc.
			return param.substring(param.indexOf("\"")+1, param.lastIndexOf("\""));
		}
		return param.substring(param.indexOf("=")+1).trim();
	}
}
